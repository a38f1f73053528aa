/*
 * Shows one status list in a two-column grid, with a horizontal tag or story row above it; the
 * listType in its arguments picks which list (shorts, downloaded, WhatsApp, hot or other). Most
 * behavior is handed to small helper objects built with this fragment, which the adapters, click
 * listeners and LiveData observers call back into. onCreateView binds the layout. onViewCreated
 * sets up the grid, empty view, toolbar, handlers and observers, then starts the loads for the
 * list type. The list view model belongs to this fragment and is built from args; the status,
 * pager and premium view models are shared with the activity.
 */
package unnamed

import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixdedex.status.adapter.RockyStoryAdapter
import com.ixdedex.status.adapter.StatusAdapter
import com.ixdedex.status.args.ArgsCreator
import com.ixdedex.status.args.StatusListArgs
import com.ixdedex.status.data.remote.entities.enums.StatusListType
import com.ixdedex.status.keeper.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class StatusListFragment : BaseFragment() {
  var listController: StatusListController? = StatusListActions(this)
  /**
   * Assigned in onCreateView and replaced for each new view, so anything that reads it, such as
   * updateToolbar and checkStoragePermission, must run after onCreateView.
   */
  lateinit var binding: FragmentStatusListBinding
  /**
   * The inflated empty-state layout from the vsEmpty stub, set in onViewCreated and hidden at
   * first; which layout it is depends on the list type.
   */
  var emptyView: View? = null
  var isFirstLoad = true
  var downloadingDialog: DownloadingDialog? = null
  /** Set to let one request to reload the WhatsApp list pass without a refresh (StatusListLoader). */
  var skipNextRefresh = false

  /**
   * The list type held here picks the screen name, toolbar, empty layout, tag row adapter and the
   * loads started in onViewCreated, and args is passed to the list view model when it is built.
   */
  val args by ArgsCreator<StatusListArgs>(StatusListArgs::class, null)

  val statusViewModel by sharedViewModel<StatusViewModel>()
  /**
   * Scoped to this fragment, so each list fragment has its own instance; Koin passes args in as a
   * constructor parameter.
   */
  val statusListViewModel by viewModel<StatusListViewModel> { parametersOf(args) }
  val pagerViewModel by sharedViewModel<HotStatusViewModel>()
  val premiumViewModel by sharedViewModel<PremiumViewModel>()

  /**
   * Built on first use, which is in onViewCreated when it becomes the grid's adapter, so
   * requireActivity has an attached activity by then. Being lazy, it lasts as long as the fragment
   * and is reused by each new view.
   */
  val statusAdapter by lazy {
    StatusAdapter(
      requireActivity(),
      StatusListRegistrar(this),
      DownloadClickedCallback(this),
      StatusClickedCallback(this),
      StatusLongClickedCallback(this),
      StatusViewedCallback(this),
      EmbedLinkRequestedCallback(this),
      RecommendRequestedCallback(this),
      ItemListSupplier(this),
      TagClickedCallback(this),
      BuildExpandCallback(this),
      TaskClickedCallback(this),
    )
  }
  /**
   * Becomes the tag row's adapter only for SHORTS lists.
   */
  val typeAdapter by lazy { ItemListAdapter(HotStatusTagClickHandler(this)) }
  /**
   * Holds viewLifecycleOwner, so it is built again in onViewCreated for each new view.
   */
  lateinit var storyAdapter: RockyStoryAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A push message's TikTok status opens in the detail screen, once: this observer outlives the
    // view, so coming back from the detail doesn't open it again.
    if (args.listType == StatusListType.SHORTS) mainViewModel.statusInfo.observe(this, Observer(StatusDetailNavigator(this)))
  }

  /**
   * HOT and any other type fall to the generic name.
   */
  override fun getScreenName(): String = when (args.listType) {
    StatusListType.SHORTS -> "status_list_shorts"
    StatusListType.DOWNLOADED -> "status_list_download"
    StatusListType.WHATSAPP -> "status_list_whatsapp"
    else -> "status_list"
  }

  /**
   * A newly picked folder can change which permission banners are needed, so they are rechecked
   * before the list reloads.
   */
  override fun onUriPicked(uri: Uri) {
    checkStoragePermission()
    statusListViewModel.refreshStatusList()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToRoot is false because the fragment manager adds the returned root to the container
    // itself.
    return inflater.inflate(R.layout.f_status_list, container, false)
      .let(FragmentStatusListBinding::bind)
      .also { binding = it }
      .root
  }

  override fun onResume() {
    if (!isToolbarHidden) {
      // Only the downloaded list reloads on resume, and only while the toolbar isn't hidden; other
      // types do nothing here.
      when (args.listType) {
        StatusListType.DOWNLOADED ->{
          statusListViewModel.refreshStatusList()
        }
        else -> {
        }
      }
    }
    // Back from the app's settings page: the storage permission may have been granted there.
    if (whatsAppViewModel.openedAppSettings) {
      whatsAppViewModel.openedAppSettings = false
      // The flag is cleared before publishing, so a single visit to the settings page leads to one
      // publish of the current READ_EXTERNAL_STORAGE grant.
      whatsAppViewModel.permissionState.publish(PermissionUtil.hasPermission(requireContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE))
    }

    super.onResume()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    storyAdapter = RockyStoryAdapter(viewLifecycleOwner, UserClickCallback(this))

    with(binding.rvStatus) {
      layoutManager = GridLayoutManager(context, 2).also {
        // StatusSpanSizeLookup decides how many of the two spans each item takes.
        it.spanSizeLookup = StatusSpanSizeLookup(this@StatusListFragment)
      }
      addItemDecoration(
        SpacingItemDecoration(
          resources.getDimension(R.dimen.margin_grid).toInt(),
          0,
        )
      )
      // Up to 10 off-screen items stay attached, and the pool for view type 0 keeps up to 10
      // recycled views; the pool is new, so it isn't shared with other lists.
      setItemViewCacheSize(GRID_CACHED_ITEM_COUNT)
      // With no item animator, item changes are drawn without animation.
      itemAnimator = null
      setRecycledViewPool(
        RecyclerView.RecycledViewPool().apply {
          setMaxRecycledViews(0, GRID_CACHED_ITEM_COUNT)
        }
      )
      adapter = statusAdapter
    }

    binding.rvTagList.apply {
      layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

      // Only SHORTS and WHATSAPP give the tag row an adapter; for any other type the row has none
      // and shows nothing.
      if (args.listType == StatusListType.SHORTS) {
        adapter = typeAdapter
      } else if (args.listType == StatusListType.WHATSAPP) {
        adapter = storyAdapter
      }
    }

    updateToolbar()

    // The stub's layoutResource must be set before inflate at the empty-view step below. The tab
    // strip is visible only for DOWNLOADED and WHATSAPP.
    when (args.listType) {
      StatusListType.SHORTS -> {
        binding.sTab.visibility = View.GONE
        binding.vsEmpty.layoutResource = R.layout.v_no_shorts
      }
      StatusListType.DOWNLOADED -> {
        binding.sTab.visibility = View.VISIBLE
        binding.vsEmpty.layoutResource = R.layout.v_no_downloaded
      }
      StatusListType.WHATSAPP -> {
        binding.sTab.visibility = View.VISIBLE
        binding.vsEmpty.layoutResource = R.layout.v_how_to_download
      }
      StatusListType.HOT -> {
        binding.sTab.visibility = View.GONE
        binding.vsEmpty.layoutResource = R.layout.v_no_shorts
      }
      else -> {
        binding.sTab.visibility = View.GONE
        binding.vsEmpty.layoutResource = R.layout.v_no_status
      }
    }

    // A ViewStub inflates only once, but each new view brings a new stub. Not every empty layout
    // has the b_go_to_wa button, hence the null-checked call.
    emptyView = binding.vsEmpty.inflate().apply {
      findViewById<View>(R.id.b_go_to_wa)?.setOnClickListener(
        StatusListClickListener(this@StatusListFragment)
      )

      visibility = View.GONE
    }

    with(binding) {
      srlStatus.setOnRefreshListener(StatusRefreshListener(this@StatusListFragment))
      vManageExternalStoragePermission.bPermission.onClick(
        this@StatusListFragment,
        ManageStorageClickHandler(this@StatusListFragment)
      )
      vPermission.bPermission.onClick(
        this@StatusListFragment,
        RequestPermissionClickHandler(this@StatusListFragment)
      )
      // The animated and static update icons both run a new RefreshAction when clicked;
      // updateToolbar leaves only the static one visible.
      vToolBar.lavUpdateApp.onClick(this@StatusListFragment) { RefreshAction(this@StatusListFragment)() }
      vToolBar.ivUpdateApp.onClick(this@StatusListFragment) { RefreshAction(this@StatusListFragment)() }
      vToolBar.ivMenu.onClick(
        this@StatusListFragment,
        ToggleDrawerClickHandler(this@StatusListFragment)
      )
      vToolBar.bUpgrade.onClick(
        this@StatusListFragment,
        BuyPremiumClickHandler(this@StatusListFragment)
      )
      rvStatus.addOnScrollListener(StatusScrollListener(this@StatusListFragment, binding))
      bDownToTop.onClick(this@StatusListFragment) { ScrollToTopAction(binding)() }
    }

    // Every observer below uses viewLifecycleOwner, so it is removed when the view goes and added
    // again in the next onViewCreated, unlike the onCreate observer.
    val statusViewModel = statusViewModel
    observeViewModelEvents(statusViewModel.events)
    statusViewModel.mutableReady.observe(viewLifecycleOwner, Observer(StatusReadyObserver(this)))
    statusViewModel.refreshEvents.observe(viewLifecycleOwner, Observer(StatusListLoader(this)))
    // The downloading dialog shows on the list the user is looking at.
    statusViewModel.downloadingStateLive.observe(viewLifecycleOwner, Observer { if (isResumed) DownloadDialogCallback(this)(it) })

    val statusListViewModel = statusListViewModel
    observeViewModelEvents(statusListViewModel.events)
    statusListViewModel.allStatusesLiveData.observe(viewLifecycleOwner, Observer(StatusLoadedObserver(this)))
    statusListViewModel.statusListLiveData.observe(viewLifecycleOwner, Observer(StatusScanHandler(this)))
    statusListViewModel.loadState.observe(viewLifecycleOwner, Observer(LoadStateObserver(this)))
    statusListViewModel.downloadEvents.observe(viewLifecycleOwner, Observer(DownloadEventObserver(this)))
    statusListViewModel.unlockEvents.observe(viewLifecycleOwner, Observer(UnlockEventObserver(this)))
    statusListViewModel.exposureEvents.observe(viewLifecycleOwner, Observer(ExposureEventObserver(this)))
    statusListViewModel.rockyStoryEventsLiveData.observe(viewLifecycleOwner, Observer(TagListObserver(this)))
    // A status sent from a cell (sendStatusTask) opens in WhatsApp.
    statusListViewModel.openStatusEvents.observe(viewLifecycleOwner, Observer(StatusInfoConsumer(this)))
    // Back from the shorts detail's last page or the story viewer: this list reloads and its grid goes to its end.
    mainViewModel.statusListType.observe(viewLifecycleOwner, Observer(ListTypeChangeHandler(this)))
    // A second observer on the same statusListType, added after the reload handler.
    mainViewModel.statusListType.observe(viewLifecycleOwner, Observer(ScrollToLastItemAction(this)))
    statusListViewModel.rockyStoryStringEventsLiveData.observe(viewLifecycleOwner, Observer(HotStatusTagsObserver(this)))

    val whatsAppViewModel = whatsAppViewModel
    // The WhatsApp view model is observed for every list type, not just WHATSAPP.
    whatsAppViewModel.permissionState.observe(viewLifecycleOwner, Observer(PermissionStateObserver(this)))
    whatsAppViewModel.directoryUri.observe(viewLifecycleOwner, Observer(DirectoryUriObserver(this)))
    whatsAppViewModel.whatsAppStatuses.observe(viewLifecycleOwner, Observer(WhatsAppStatusesObserver(this)))
    whatsAppViewModel.businessStatuses.observe(viewLifecycleOwner, Observer(BusinessStatusesObserver(this)))

    val pagerViewModel = pagerViewModel
    // Pager refresh events reach only SHORTS and HOT lists.
    when (args.listType) {
      StatusListType.SHORTS -> {
        pagerViewModel.shortsRefresh.observe(viewLifecycleOwner, Observer(ShortsRefreshObserver(this)))
        // The device's hot lists are in: the shorts feed takes them.
        pagerViewModel.mutableCanUpload.observe(viewLifecycleOwner, Observer(FragmentToggleAction(this)))
      }
      StatusListType.HOT -> {
        pagerViewModel.hotRefresh.observe(viewLifecycleOwner, Observer(HotRefreshObserver(this)))
      }
      else -> {
      }
    }

    premiumViewModel.premiumState.observe(viewLifecycleOwner, Observer(PremiumStateObserver(this)))

    // When statuses were preloaded, they are copied into statusList and PreloadStatusesTask runs;
    // the cache is emptied only after both, so a later view won't add them again. For example, 12
    // cached statuses grow statusList by 12 and leave the cache at 0.
    if (args.listType == StatusListType.WHATSAPP) {
      // Statuses preloaded before the list was shown are reused instead of loading again.
      val viewModel = this.statusListViewModel
      if (viewModel.preloadCache.statuses.isNotEmpty()) {
        Log.e(
          getSimpleClassName(viewModel),
          "checkPreloadStatus preload data is not empty, count of status: ${viewModel.preloadCache.statuses.size}"
        )
        viewModel.statusList.addAll(viewModel.preloadCache.statuses)
        viewModel.launchTask(PreloadStatusesTask(viewModel, true, null))
        viewModel.preloadCache.statuses.clear()
      } else {
        viewModel.refreshStatusList()
      }
    } else {
      // Every type except WHATSAPP always starts with a plain refresh.
      this.statusListViewModel.refreshStatusList()
    }

    when (args.listType) {
      StatusListType.SHORTS -> {
        this.statusListViewModel.loadTopStatuses(false, true)
        this.statusListViewModel.loadTagList(false, true)
        this.statusListViewModel.refreshHotViewStatuses(true)
        this.statusListViewModel.setRefreshStatus(true)
        val viewModel = this.statusListViewModel
        viewModel.launchTask(ShortsTagsTask(viewModel, null))
      }
      StatusListType.WHATSAPP -> {
        checkStoragePermission()
        // On API 29 and up, the folder dialog appears only when a statuses directory is known and
        // the first-time flag is unset; showGrantDirectoryPermissionDialog sets the flag, so it
        // shows once.
        if (Build.VERSION.SDK_INT >= 29) {
          if (whatsAppViewModel.getStatusesDirectory(requireContext()) != null &&
            !PreferenceStore.getPreferences("pref_settings")
              .getBoolean("grant_statuses_directory_permission_dialog_shown_first_time", false)
          ) {
            showGrantDirectoryPermissionDialog()
          }
        }
        val viewModel = this.statusListViewModel
        // A WHATSAPP list loads its TikTok stories, the WhatsApp statuses, the business statuses
        // and the rocky stories, on the same list view model.
        viewModel.loadTikTokStories()
        viewModel.launchTask(WhatsAppStatusesTask(viewModel, null))
        val businessViewModel = this.statusListViewModel
        businessViewModel.launchTask(WhatsAppBusinessStatusesTask(businessViewModel, null))
        viewModel.loadRockyStories()
      }
      StatusListType.HOT -> {
        this.statusListViewModel.refreshHotViewStatuses(true)
        this.statusListViewModel.setRefreshStatus(true)
      }
      else -> {
      }
    }
  }

  /**
   * Sets the title and the update and upgrade items for the list type; call only after binding is
   * set.
   */
  fun updateToolbar() {
    // The upgrade button needs the remote flag on and a non-premium user.
    val showUpgrade = RemoteConfig.get().getBoolean("is_enable_premium") &&
      !premiumViewModel.premiumInfo.isPremium

    when (args.listType) {
      StatusListType.SHORTS -> {
        binding.vToolBar.tvTitle.text = getString(R.string.shorts)
        // clUpdateApp is set first because the next line reads it. For a new install with the flag
        // on and no premium, the update block shows and the upgrade stays GONE.
        binding.vToolBar.clUpdateApp.visibility = if (isNewInstall()) View.VISIBLE else View.GONE
        binding.vToolBar.tvUpgrade.visibility =
          if (binding.vToolBar.clUpdateApp.isVisible || !showUpgrade) View.GONE else View.VISIBLE
      }
      StatusListType.DOWNLOADED -> {
        binding.vToolBar.tvTitle.text = getString(R.string.download)
        binding.vToolBar.clUpdateApp.visibility = View.GONE
        binding.vToolBar.tvUpgrade.visibility = if (showUpgrade) View.VISIBLE else View.GONE
      }
      // The WHATSAPP branch sets no title, so the layout's title stays.
      StatusListType.WHATSAPP -> {
        binding.vToolBar.clUpdateApp.visibility = if (isNewInstall()) View.VISIBLE else View.GONE
        binding.vToolBar.tvUpgrade.visibility =
          if (binding.vToolBar.clUpdateApp.isVisible || !showUpgrade) View.GONE else View.VISIBLE
      }
      StatusListType.HOT -> {
        // HOT hides the whole toolbar; its children are still set below.
        binding.vToolBar.root.visibility = View.GONE
        binding.vToolBar.clUpdateApp.visibility = View.GONE
        binding.vToolBar.tvUpgrade.visibility = if (showUpgrade) View.VISIBLE else View.GONE
      }
      else -> {
        binding.vToolBar.clUpdateApp.visibility = View.GONE
        binding.vToolBar.tvUpgrade.visibility = if (showUpgrade) View.VISIBLE else View.GONE
      }
    }

    // For every type the static update icon is shown and the animated one hidden.
    binding.vToolBar.lavUpdateApp.visibility = View.GONE
    binding.vToolBar.ivUpdateApp.visibility = View.VISIBLE
  }

  /**
   * Shows the permission banner when READ_EXTERNAL_STORAGE is missing. On API 29 and up it also
   * shows the manage-storage banner when no media directory URI is saved.
   */
  fun checkStoragePermission() {
    val binding = binding
    val context = requireContext()
    val permissions = arrayOf("android.permission.READ_EXTERNAL_STORAGE")

    var allGranted = true
    // The loop stops at the first missing permission; with a single entry, it is one check.
    for (permission in permissions) {
      if (!PermissionUtil.hasPermission(context, permission)) {
        allGranted = false
        break
      }
    }

    binding.vPermission.needPermissionRoot.visibility =
      if (!allGranted) View.VISIBLE else View.GONE

    val tempUri = PreferenceStore.getPreferences("pref_settings")
      .getString("key_android_media_directory_uri", "")

    binding.vManageExternalStoragePermission.needPermissionRoot.visibility =
      if ((tempUri ?: "").isEmpty() && Build.VERSION.SDK_INT >= 29) {
        View.VISIBLE
      } else {
        View.GONE
      }
  }

  /**
   * Returns false for every list type.
   */
  override fun isBackEnabled(): Boolean = false

  companion object {
    const val GRID_CACHED_ITEM_COUNT = 10

    @JvmStatic
    fun showRecommendSheet(fragment: StatusListFragment) {
      // Shows UpdateAppDialog in RECOMMEND mode, with its close button and no callback. It goes
      // through the child fragment manager, so it belongs to this fragment.
      commitFragment(fragment.childFragmentManager, UpdateAppDialog().apply {
        arguments = Bundle().apply {
          putString("type", "RECOMMEND")
          putBoolean("isCloseButtonShown", true)
        }
        callback = null
      })
    }
  }

  /** Asks for the storage permission; the answer goes to the WhatsApp view model's permission state. */
  val storagePermissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
    whatsAppViewModel.permissionState.publish(granted)
    // Refused for good (no rationale left to show): only the app's settings page can grant it.
    if (!granted && !shouldShowRequestPermissionRationale(android.Manifest.permission.READ_EXTERNAL_STORAGE)) OpenAppSettingsAction(this)()
  }

  /** A status sent from the list goes to the installed WhatsApp (sendStatusTask has cached it). */
  fun handleStatusInfo(statusInfo: com.ixdedex.status.data.remote.entities.StatusInfo) =
    shareStatus(statusInfo, mainViewModel.findEnabledPackage(requireContext()))

  /** Opens the directory picker at WhatsApp's statuses folder; the folder picked is kept and announced. */
  val directoryRequest = registerForActivityResult(ActivityResultContracts.OpenDocumentTree(), DirectoryPickedCallback(this))

  /** Explains why the statuses folder is needed (once marked as shown), then opens the picker. */
  fun showGrantDirectoryPermissionDialog() {
    // The flag is saved before the dialog shows, so closing without granting still counts as
    // shown. apply writes it in the background. The picker's start location is read again at click
    // time and may be null, which OpenDocumentTree accepts.
    PreferenceStore.getPreferences("pref_settings").edit()
      .putBoolean("grant_statuses_directory_permission_dialog_shown_first_time", true).apply()
    AlertDialog.Builder(requireContext())
      .setMessage(R.string.grant_statuses_directory_permission)
      .setPositiveButton(R.string.grant) { _, _ -> directoryRequest.launch(whatsAppViewModel.getStatusesDirectory(requireContext())) }
      .setNegativeButton(R.string.close, null)
      .show()
  }
}
