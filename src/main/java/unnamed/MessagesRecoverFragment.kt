/*
 * Shows recovered message rooms with pull-to-refresh, an empty state, a WhatsApp selector and a
 * settings entry. onCreateView inflates the layout and builds the binding by hand from required
 * child views. onViewCreated then wires the list, the click handlers and the view model's LiveData
 * observers, all tied to viewLifecycleOwner. The binding must therefore exist before onViewCreated
 * runs, and the permission check is repeated on every resume.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.ixdedex.status.data.local.entities.NotificationRoom
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.ixdedex.status.adapter.RoomAdapter
import com.ixdedex.status.keeper.R
import com.ixdedex.status.ui.main.MainFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class MessagesRecoverFragment : BaseFragment() {
    lateinit var binding: FMessagesRecoverBinding
    val viewModel: MessagesRecoverViewModel by viewModel()
    private val sharedViewModel: PremiumViewModel by viewModel()
    /**
     * Created lazily on first use and kept by the fragment, so the same adapter is attached to
     * every new RecyclerView when the view is recreated.
     */
    private val adapter by lazy { RoomAdapter(this, RoomClickListener(this) ) }
    /**
     * At most one popup is kept, because showPopup dismisses the previous one before replacing it.
     */
    var popup: WhatsAppPopup? = null
    var settingsHolder: MessagesRecoverPermissionDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val root: View = inflater.inflate(R.layout.f_messages_recover, container, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val clEmpty = findRequired<ConstraintLayout>(R.id.cl_empty)
        val clSelectWhatsapp = findRequired<ConstraintLayout>(R.id.cl_select_whatsapp)
        val clSelectedWhatsappName = findRequired<ConstraintLayout>(R.id.cl_selected_whatsapp_name)
        val ivEmpty = findRequired<ImageView>(R.id.iv_empty)
        val ivWa = findRequired<ImageView>(R.id.iv_wa)
        // The inflated root is the ConstraintLayout, so it is passed to the binding twice: once as
        // its root and once as the named root layout.
        val rootLayout = root as ConstraintLayout
        val rvList = findRequired<RecyclerView>(R.id.rv_list)
        val srlList = findRequired<SwipeRefreshLayout>(R.id.srl_list)
        val tvEmptyAdd = findRequired<TextView>(R.id.tv_empty_add)
        val tvEmptyDesc = findRequired<TextView>(R.id.tv_empty_desc)
        val tvEmptyTitle = findRequired<TextView>(R.id.tv_empty_title)
        val tvSelectedWhatsappName = findRequired<TextView>(R.id.tv_selected_whatsapp_name)
        val vEmptyAdd = findRequired<View>(R.id.v_empty_add)
        // Settings and toolbar are included layouts, so their own bindings are bound from the
        // container views found here.
        val vSettings = ViewSettingsBinding.bind(findRequired(R.id.v_settings))
        val vToolBar = ViewToolBarBinding.bind(findRequired(R.id.v_tool_bar))

        binding = FMessagesRecoverBinding(
            rootLayout, clEmpty, clSelectWhatsapp, clSelectedWhatsappName, ivEmpty, ivWa, rootLayout,
            rvList, srlList, tvEmptyAdd, tvEmptyDesc, tvEmptyTitle, tvSelectedWhatsappName, vEmptyAdd,
            vSettings, vToolBar
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Rechecking here picks up a permission that changed while the fragment was paused.
        viewModel.checkPermission(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            vToolBar.tvTitle.setText(R.string.messages_recover)

            // Vertical and not reversed, so the first room is shown at the top.
            val manager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            rvList.layoutManager = manager
            rvList.adapter = adapter
            srlList.setOnRefreshListener(FragmentTokenListener(this@MessagesRecoverFragment))
            vSettings.root.setOnClickListener(StickerClickListeners.settingsRootClick)
            ivWa.setOnClickListener(StickerClickListeners.whatsAppIconClick)
        }

        binding.apply {
            AnalyticsTracker.observeClicks(clSelectWhatsapp, this@MessagesRecoverFragment, WhatsappSelectAction(this@MessagesRecoverFragment, this))
            AnalyticsTracker.observeClicks(clSelectedWhatsappName, this@MessagesRecoverFragment, WhatsappNameSelectLambda(this@MessagesRecoverFragment, this))
            AnalyticsTracker.observeClicks(vSettings.vSettings, this@MessagesRecoverFragment, OpenSettingsAction(this@MessagesRecoverFragment))
            AnalyticsTracker.observeClicks(vEmptyAdd, this@MessagesRecoverFragment, DismissDialogAction(this@MessagesRecoverFragment))
            // parentFragment is cast to MainFragment, so this fragment must be hosted inside a
            // MainFragment or the cast throws ClassCastException.
            AnalyticsTracker.observeClicks(ivEmpty, this@MessagesRecoverFragment, NavigateToRecoverAction(parentFragment as MainFragment))
            AnalyticsTracker.observeClicks(vToolBar.ivMenu, this@MessagesRecoverFragment, WhatAppItemBinder(this@MessagesRecoverFragment))
            AnalyticsTracker.observeClicks(vToolBar.bUpgrade, this@MessagesRecoverFragment, { sharedViewModel.showPremiumDialog() })
        }


        viewModel.apply {
            // Each rooms update replaces the adapter's content through submitList.
            setWhatAppAdapter(rooms)
            // Using viewLifecycleOwner removes these observers when the view is destroyed, so
            // recreating the view does not register them twice.
            permissionGranted.observe(viewLifecycleOwner, Observer(PermissionObserver))
            refreshed.observe(viewLifecycleOwner, Observer(RefreshedObserver(this@MessagesRecoverFragment)))
            loading.observe(viewLifecycleOwner, Observer(LoadingObserver(binding)))
            whatsAppList.observe(viewLifecycleOwner, Observer(WhatsAppListObserver))
            selectedWhatsApp.observe(viewLifecycleOwner, Observer(WhatsAppItemBinder(binding, this@MessagesRecoverFragment)))
            events.observe(viewLifecycleOwner, Observer(EventsObserver(this@MessagesRecoverFragment)))
            state.observe(viewLifecycleOwner, Observer(StateObserver(binding)))
            mainViewModel.rooms.observe(viewLifecycleOwner, Observer(RoomsObserver(this@MessagesRecoverFragment)))
        }

        // Together with onResume, this calls checkPermission twice when the view is first created
        // and then resumed.
        viewModel.refresh()
        viewModel.checkPermission(requireContext())
    }

    companion object {
        /**
         * Dismisses any open popup before creating a new one anchored below view, so repeated
         * calls never stack popups.
         */
        fun showPopup(fragment: MessagesRecoverFragment, view: View) {
            fragment.popup?.dismiss()
            fragment.popup = WhatsAppPopup(fragment.requireContext(), fragment, fragment.viewModel, PopupCallback(fragment))
            fragment.popup?.showAsDropDown(view)
        }

        const val DEFAULT_INDEX = 0
    }

    override fun getScreenName(): String = "messages_recover"
    val isTopLevel: Boolean get() = false

    /**
     * Extension on the view model only for scoping; it observes the rooms passed in, not a view
     * model field.
     */
    private fun MessagesRecoverViewModel.setWhatAppAdapter(rooms: LiveData<List<NotificationRoom>>) =
        rooms.observe(viewLifecycleOwner, Observer { adapter.submitList(it) })
}
