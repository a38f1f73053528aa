/*
 * Hosts a two-page ViewPager2 of status lists under a row of tab text views. onCreateView binds
 * the required children of R.layout.f_status_pager, including the tool bar, into
 * FStatusPagerBinding, or throws with the first missing id. onViewCreated makes the status bar
 * transparent and attaches an adapter whose pages are reported to TabFragmentCreated. It then
 * wires page selection and tab clicks, and applies the initial page after 500 ms.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.ixdedex.status.args.StatusListArgs
import com.ixdedex.status.args.putArgs
import com.ixdedex.status.data.remote.entities.enums.StatusListType
import com.ixdedex.status.keeper.R
import com.ixdedex.status.widget.NestedScrollableHost
import androidx.viewbinding.ViewBindings
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class StatusPagerFragment : BaseFragment() {

    /**
     * Koin's shared view model, so fragments under the same activity get one instance; NONE means
     * no locking on first access.
     */
    private val viewModel: StatusViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<StatusViewModel>()
    }

    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FStatusPagerBinding
    var initialTab = true
    /**
     * Cleared and refilled on each onViewCreated so a recreated view leaves no stale entries; the
     * order is tvStatus, then tvDownload.
     */
    val tabViews = ArrayList<TextView>()

    class StatusPagerAdapter2(
        fragment: Fragment,
        private val onFragmentCreated: (Int, BaseFragment) -> Unit
    ) : FragmentStateAdapter(fragment) {
        // Fixed at two, so createFragment only gets positions 0 and 1 from the pager; the else
        // branch covers any other value.
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                // Page 0 lists StatusListType.WHATSAPP and page 1 lists DOWNLOADED; the type is
                // set through putArgs before the fragment is returned.
                0 -> StatusListFragment().also { it.putArgs(StatusListArgs(StatusListType.WHATSAPP)) }
                1 -> StatusListFragment().also { it.putArgs(StatusListArgs(StatusListType.DOWNLOADED)) }
                else -> throw IllegalStateException("Unknown fragment position = $position")
            }.also {
                // Runs for every newly created page after putArgs, so the callback sees a fragment
                // whose list type is already set.
                onFragmentCreated.invoke(position, it)
            }
        }
    }

    companion object {
        const val INITIAL_PAGE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.f_status_pager, container, false)
        // Id of the first required child that is missing, reported below
        var missingId = R.id.cl_tab_layout
        val clTabLayout = ViewBindings.findChildViewById<View>(view, R.id.cl_tab_layout) as ConstraintLayout?
        if (clTabLayout != null) {
            missingId = R.id.iv_line
            val ivLine = ViewBindings.findChildViewById<View>(view, R.id.iv_line) as ImageView?
            if (ivLine != null) {
                missingId = R.id.nsh_vp2_container
                val nshVp2Container = ViewBindings.findChildViewById<View>(view, R.id.nsh_vp2_container) as NestedScrollableHost?
                if (nshVp2Container != null) {
                    // The inflated view is the root ConstraintLayout itself, and it is passed as
                    // both the first and the fifth binding argument.
                    val root = view as ConstraintLayout
                    missingId = R.id.tv_download
                    val tvDownload = ViewBindings.findChildViewById<View>(view, R.id.tv_download) as TextView?
                    if (tvDownload != null) {
                        missingId = R.id.tv_status
                        val tvStatus = ViewBindings.findChildViewById<View>(view, R.id.tv_status) as TextView?
                        if (tvStatus != null) {
                            missingId = R.id.v_download
                            val vDownload = ViewBindings.findChildViewById<View>(view, R.id.v_download)
                            if (vDownload != null) {
                                missingId = R.id.v_status
                                val vStatus = ViewBindings.findChildViewById<View>(view, R.id.v_status)
                                if (vStatus != null) {
                                    missingId = R.id.v_tool_bar
                                    val vToolBar = ViewBindings.findChildViewById<View>(view, R.id.v_tool_bar)
                                    if (vToolBar != null) {
                                        // The tool bar child gets its own VToolBarBinding instead
                                        // of being stored as a plain view.
                                        val toolBarBinding = VToolBarBinding.bind(vToolBar)
                                        missingId = R.id.vp2_fragments
                                        val vp2Fragments = ViewBindings.findChildViewById<View>(view, R.id.vp2_fragments) as ViewPager2?
                                        if (vp2Fragments != null) {
                                            binding = FStatusPagerBinding(
                                                root, clTabLayout, ivLine, nshVp2Container, root,
                                                tvDownload, tvStatus, vDownload, vStatus, toolBarBinding,
                                                vp2Fragments
                                            )
                                            // Reached only when all nine lookups succeed.
                                            return binding.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId names the last lookup attempted; for example, a missing v_status reports
        // R.id.v_status.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setStatusBarColor(
            ContextCompat.getColor(requireContext(), R.color.transparent),
            true
        )

        // The adapter is built from this fragment, so the pages belong to its child fragment
        // manager and pause and resume with it.
        binding.vp2Fragments.adapter = StatusPagerAdapter2(this, TabFragmentCreated(this))

        // With a limit of 2 and only two pages, both pages stay created once they have been built.
        binding.vp2Fragments.offscreenPageLimit = 2

        binding.vp2Fragments.reduceDragSensitivity()

        tabViews.clear()
        tabViews.addAll(listOf(binding.tvStatus, binding.tvDownload))

        // The initial page is applied 500 ms later, not right away.
        postDelayedOnView(500L, InitialPagePositionApplier(this))

        binding.vp2Fragments.registerPageChangeListener(
            onPageScrolled = PageScrolledNoOp,
            onPageScrollStateChanged = PageScrollStateNoOp,
            onPageSelected = PageSelectedListener(this)
        )

        // Each tab view gets its own TabClickLambda that carries that view, so the handler
        // receives the tab that was tapped.
        tabViews.forEach { tabView ->
            tabView.setClickListener(this, TabClickLambda((this), tabView))
        }
    }

    override fun scrollToTop() {
        (getFragmentAt(binding.vp2Fragments.currentItem))?.refresh()
    }

    override fun getScreenName(): String = "status"

    override val isToolbarHidden: Boolean
        get() = false

}
