/*
 * Hosts a ViewPager2 with one StatusListFragment page per fixed hot-status category and links the
 * tab strip to it. Each page is announced to the shared HotStatusViewModel through the adapter's
 * callback when it is created. onCreateView must run first because onViewCreated reads the
 * binding. The settings button and the category observer are also wired in onViewCreated.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.ixdedex.status.args.StatusListArgs
import com.ixdedex.status.args.putArgs
import com.ixdedex.status.data.local.entities.HotStatusCategory
import com.ixdedex.status.data.remote.entities.enums.StatusListType
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class HotStatusFragment : BaseFragment() {
    /**
     * Unsynchronized lazy init; it is only read on the main thread from lifecycle callbacks. The
     * view model is shared with the host rather than scoped to this fragment.
     */
    private val viewModel: HotStatusViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<HotStatusViewModel>()
    }

    private lateinit var binding: FragmentHotStatusBinding

    override fun getScreenName(): String = "status_list_hot"

    /**
     * Built for each new view: a pager restores its pages only into a fresh adapter.
     */
    private lateinit var pagerAdapter: HotStatusPagerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View {
        // The binding is reassigned for every new view, so it always refers to the current view
        // hierarchy.
        binding = FragmentHotStatusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called on every view creation, before the pages are built.
        mainViewModel.initStatusModes()
        // The lambda forwards each created page to the same handler as onFragmentSelected.
        pagerAdapter = HotStatusPagerAdapter(this, staticCategories) { index, fragment ->
            viewModel.onTabSelected(index, fragment)
        }
        binding.vp2Fragments.run {
            adapter = pagerAdapter
            reduceDragSensitivity()
            // attach() links tabs to pages; how each tab is set up comes from the
            // FragmentTokenListener built around this fragment.
            TabLayoutMediator(binding.tlLanguageCode, this, FragmentTokenListener(this@HotStatusFragment)).attach()
        }
        // singleClick and HotStatusSettingsClick supply the settings button behaviour.
        binding.ivSetting.singleClick(this, HotStatusSettingsClick(this))

        // Begins watching the view model's category on every view creation.
        observe(viewModel.category)

        // 只觸發共用 ViewModel 的取得
        mainViewModel
    }

    /** A category page was made (CategoryClickHandler). */
    fun onFragmentSelected(position: Int, fragment: BaseFragment) = viewModel.onTabSelected(position, fragment)

    /**
     * Page order and page count follow the list exactly; list index i is page i.
     */
    class HotStatusPagerAdapter(
        fragment: Fragment,
        /** 熱門狀態分類列表 */
        private val hotStatusCategories: List<HotStatusCategory>,
        private val onTabSelected: (index: Int, fragment: BaseFragment) -> Unit,
    ) : FragmentStateAdapter(fragment) {
        // With staticCategories this is 26: 10 language pages and 16 country pages.
        override fun getItemCount(): Int = hotStatusCategories.size

        // Each page receives its category through StatusListArgs with type HOT. The callback fires
        // whenever the pager creates or recreates a page, which need not be the visible tab.
        // StatusListFragment must therefore be a BaseFragment.
        override fun createFragment(position: Int): Fragment = StatusListFragment().apply {
            putArgs(
                StatusListArgs(
                    StatusListType.HOT,
                    hotStatusCategories[position],
                )
            )
        }.also { onTabSelected(position, it) }
    }

    /**
     * The list's order is the tab order: "all", then lowercase language codes, then uppercase
     * country codes. Codes that look alike, such as "in" and "IN", differ by Type.
     */
    companion object {
        /** 靜態的熱門狀態分類列表 */
        val staticCategories = listOf(
            HotStatusCategory(
                "all",
                HotStatusCategory.Type.ALL,
            ),
            HotStatusCategory(
                "es",
                HotStatusCategory.Type.LANGUAGE_CODE,
            ),
            HotStatusCategory(
                "pt",
                HotStatusCategory.Type.LANGUAGE_CODE,
            ),
            HotStatusCategory(
                "fr",
                HotStatusCategory.Type.LANGUAGE_CODE,
            ),
            HotStatusCategory(
                "en",
                HotStatusCategory.Type.LANGUAGE_CODE,
            ),
            HotStatusCategory(
                "in",
                HotStatusCategory.Type.LANGUAGE_CODE,
            ),
            HotStatusCategory(
                "hi",
                HotStatusCategory.Type.LANGUAGE_CODE,
            ),
            HotStatusCategory(
                "fa",
                HotStatusCategory.Type.LANGUAGE_CODE,
            ),
            HotStatusCategory(
                "ru",
                HotStatusCategory.Type.LANGUAGE_CODE,
            ),
            HotStatusCategory(
                "zh",
                HotStatusCategory.Type.LANGUAGE_CODE,
            ),
            HotStatusCategory(
                "BR",
                HotStatusCategory.Type.COUNTRY_CODE,
            ),
            HotStatusCategory(
                "BO",
                HotStatusCategory.Type.COUNTRY_CODE,
            ),
            HotStatusCategory(
                "CO",
                HotStatusCategory.Type.COUNTRY_CODE,
            ),
            HotStatusCategory(
                "US",
                HotStatusCategory.Type.COUNTRY_CODE,
            ),
            HotStatusCategory(
                "MX",
                HotStatusCategory.Type.COUNTRY_CODE,
            ),
            HotStatusCategory(
                "PE",
                HotStatusCategory.Type.COUNTRY_CODE,
            ),
            HotStatusCategory(
                "PK",
                HotStatusCategory.Type.COUNTRY_CODE,
            ),
            HotStatusCategory(
                "ID",
                HotStatusCategory.Type.COUNTRY_CODE,
            ),
            HotStatusCategory(
                "IN",
                HotStatusCategory.Type.COUNTRY_CODE,
            ),
            HotStatusCategory(
                "CN",
                HotStatusCategory.Type.COUNTRY_CODE,
            ),
            HotStatusCategory(
                "HK",
                HotStatusCategory.Type.COUNTRY_CODE,
            ),
            HotStatusCategory(
                "TW",
                HotStatusCategory.Type.COUNTRY_CODE,
            ),
            HotStatusCategory(
                "MO",
                HotStatusCategory.Type.COUNTRY_CODE,
            ),
            HotStatusCategory(
                "SG",
                HotStatusCategory.Type.COUNTRY_CODE,
            ),
            HotStatusCategory(
                "CHS",
                HotStatusCategory.Type.COUNTRY_CODE,
            ),
            HotStatusCategory(
                "CHT",
                HotStatusCategory.Type.COUNTRY_CODE,
            ),
        )
    }
}
