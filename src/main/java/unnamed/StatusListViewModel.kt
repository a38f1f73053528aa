/*
 * Builds one status list screen by gathering statuses from several sources into in-memory buffers
 * and then asking SubmitStatusListContinuation, through loadPage, to rebuild the list. Each
 * refresh method reads the shorts_status_enable_strategy remote config and fills its own buffer,
 * either Imgur pages, TikTok pages, hot view or hot download. It then calls loadPage, and a busy
 * flag for each source drops any overlapping call. The shared refresh indicator is switched on
 * when a source starts and switched off when that source is disabled or throws; after a successful
 * load it is left on and control passes to loadPage. TikTok stories and Rocky stories are separate
 * strips filled from remote config and the Rocky API.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.ixdedex.status.KeeperApplication
import com.ixdedex.status.data.remote.entities.RockyStory
import com.ixdedex.status.data.remote.entities.ShortsStatusEnableStrategy
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.TikTokStatus
import com.ixdedex.status.data.remote.entities.TikTokStories
import com.ixdedex.status.data.remote.entities.TikTokStory
import com.ixdedex.status.data.remote.entities.toTikTokStatusList
import com.ixdedex.status.data.remote.entities.enums.StatusListType
import com.ixdedex.status.data.remote.entities.enums.getSourceTypeSuffix
import com.ixdedex.status.keeper.BuildConfig
import kotlin.coroutines.cancellation.CancellationException

/**
 * Of the sources, statusUseCase supplies the local list kept in imgurStatuses, imgurRepository the
 * paged Imgur feed, and rockyApiRepository the hot, TikTok and Rocky story data.
 */
class StatusListViewModel(
    val listType: StatusListType,
    val statusUseCase: StatusRepository,
    private val imgurRepository: ImgurRepository,
    convertGifRepository: ConvertGifRepository,
    fileRepository: FileRepository,
    val adRepository: AdRepository,
    val rockyApiRepository: StatusDataSource,
    private val userSettingHelper: UserSettingHelper,
    val downloadRepository: DownloadRepository,
    private val waStatusPreloadHelper: StatusListState,
    inAppBillingManager: BillingManager
) : BaseViewModel() {

    init {
        Log.e(this.getSimpleClassName(), "created: $this in type: $listType")
    }

    /**
     * This is the last Imgur page that reported more pages. A refresh requests pageIndex + 1 and a
     * non-refresh load restarts at page 0. The value only advances when hasMore is true, so when
     * the last page is reached, each later refresh fetches that same page again, and its items are
     * then dropped by the name filter.
     */
    private var pageIndex: Int = 0
    var lastQuery: String? = null
    var lastFilter: String? = null
    /**
     * This mirrors _refreshingState so that setRefreshStatus can skip posting a value that would
     * not change.
     */
    private var isRefreshing: Boolean = false
    var isRefreshAllPending: Boolean = false

    /**
     * Each flag is set before its coroutine launches. While a flag is set, a second call to the
     * same refresh returns at once; it is not queued.
     */
    private var isImgurRefreshing: Boolean = false
    private var isHotViewRefreshing: Boolean = false
    private var isHotDownloadRefreshing: Boolean = false
    private var isTikTokRefreshing: Boolean = false

    val allStatuses = ArrayList<StatusInfo>()

    val _statusList = MutableLiveData<List<StatusInfo>>()

    private val _refreshEvents = AdLiveData<Unit>()
    val refreshEvents: LiveData<Unit> = _refreshEvents

    private val _refreshingState = MutableLiveData(isRefreshing)
    val refreshingState: LiveData<Boolean> get() = _refreshingState

    private val _openStatusEvents = AdLiveData<StatusInfo>()
    val openStatusEvents: AdLiveData<StatusInfo> = _openStatusEvents

    /**
     * Despite its name, this holds the statusUseCase result, and statuses and statusList expose
     * the same list.
     */
    private val imgurStatuses = ArrayList<StatusInfo>()
    /**
     * Holds one inner list per fetched Imgur page, in fetch order.
     */
    val imgurStatusLists = ArrayList<ArrayList<StatusInfo>>()

    val hotViewStatuses = ArrayList<StatusInfo>()
    val hotDownloadStatuses = ArrayList<StatusInfo>()
    val inAppBillingManager = inAppBillingManager

    /**
     * With refresh=false all pages are cleared and page 0 is fetched. With refresh=true and
     * pageIndex 2, page 3 is fetched and appended. The elapsed time is logged as
     * load_data_time_imgur.
     */
    private suspend fun loadImgurStatuses(refresh: Boolean) {
        val cacheImgurStatusStartTime = System.currentTimeMillis()
        if (!refresh) {
            imgurStatusLists.clear()
        }
        val currentItem = if (refresh) {
            pageIndex + 1
        } else {
            0
        }
        val imgurPage = imgurRepository.fetchStatuses(currentItem)
        // Skip statuses whose name already appears in a loaded page
        val filteredStatuses = imgurPage.statuses.filterNot { status ->
            imgurStatusLists.any { list -> list.any { it.name == status.name } }
        }
        // The name filter compares only against earlier pages, so duplicates within the page just
        // fetched are kept. A page that filters down to nothing is still appended as an empty
        // list.
        val imgList = arrayListOf<StatusInfo>()
        imgList.addAll(filteredStatuses)
        imgurStatusLists.add(imgList)
        if (imgurPage.hasMore) {
            pageIndex = currentItem
        }
        val cacheImgurTime = System.currentTimeMillis()
        val bundle = Bundle()
        bundle.putString("time", formatSeconds(cacheImgurTime - cacheImgurStatusStartTime))
        AnalyticsLogger.instance.logEvent("load_data_time_imgur", bundle)
    }

    /**
     * The list is cleared before the fetch, so a failing getStatus leaves it empty rather than
     * stale. Cancellation is rethrown so that coroutine cancellation still propagates, while any
     * other exception is only logged. The timing event is logged even after a failure, and its
     * name is built as load_data_time plus the source type suffix plus _status.
     */
    suspend fun loadStatusUseCaseStatuses() {
        val cacheLocalStatusStartTime = System.currentTimeMillis()
        imgurStatuses.clear()
        try {
            imgurStatuses.addAll(statusUseCase.getStatus())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorLogger.logError("statusUseCase.getStatus() 失敗: ", e, this.getSimpleClassName(), e)
        }
        val cacheLocalTime = System.currentTimeMillis()
        val eventName = "load_data_time" + this.statusUseCase.getSourceType().getSourceTypeSuffix() + "_status"
        val bundle = Bundle()
        bundle.putString("time", formatSeconds(cacheLocalTime - cacheLocalStatusStartTime))
        AnalyticsLogger.instance.logEvent(eventName, bundle)
    }

    /**
     * This follows the Imgur page pattern without paging or name filtering. Because
     * getTikTokStatuses turns errors into an empty list, a failed fetch still appends an empty
     * page.
     */
    private suspend fun loadTikTokStatusList(refresh: Boolean) {
        val startTime: Long = System.currentTimeMillis()
        if (!refresh) {
            tikTokStatusLists.clear()
        }

        val fetchedTikTokStatuses = getTikTokStatuses()
        val list = arrayListOf<StatusInfo>()
        list.addAll(fetchedTikTokStatuses)
        tikTokStatusLists.add(list)
        val endTime = System.currentTimeMillis()
        val bundle = Bundle()
        bundle.putString("time", formatSeconds(endTime - startTime))
        AnalyticsLogger.instance.logEvent("load_data_time_tiktok_crawler", bundle)
    }

    /** A TikTok cell asks its video's data; the cell is then replaced, or dropped if none came. */
    fun fetchTikTokData(tikTokStatus: TikTokStatus) {
        launchDataLoad { fetchTikTokDataContinuation(tikTokStatus) }
    }

    fun loadPage(refresh: Boolean) {
        // Every source refresh and fetchTikTokStoryUser end here. The rebuild runs in its own
        // launchDataLoad, separate from the caller's coroutine.
        launchDataLoad(SubmitStatusListContinuation(this, refresh))
    }

    /**
     * The user_id setting is read with a freshly generated UUID as its default. Any exception
     * other than cancellation yields an empty list, and each remaining item is mapped through
     * toStatusInfo.
     */
    suspend fun getTikTokStatuses(): List<StatusInfo> {
        val countryCode = getCountryCode(KeeperApplication.getAppContext())
        val result = try {
            val userId = userSettingHelper.getUserSetting("user_id", generateUuid())
            rockyApiRepository.searchTikTokStatuses(countryCode, userId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
           Log.e(this.getSimpleClassName(), "getTikTokStatus error: $e")
            emptyList()
        }.map { toStatusInfo(it) }
        return result
    }

    var currentKeyword: String = ""

    /**
     * If the config string fails to parse, or Gson returns null for it, the default
     * ShortsStatusEnableStrategy is used. BuildConfig.ALL_HOT_STATU_MODE loads hot downloads
     * whatever the strategy says. On an exception the indicator is switched off and the exception
     * is rethrown, and the finally block clears the busy flag once loadPage has launched, without
     * waiting for the rebuild to finish.
     */
    fun refreshHotDownloadStatuses(refresh: Boolean) {
        if (isHotDownloadRefreshing) return
        isHotDownloadRefreshing = true
        setRefreshStatus(true)
        launchDataLoad {
            val shortsStrategy: ShortsStatusEnableStrategy = try {
                val json = RemoteConfig.instance.getString("shorts_status_enable_strategy")
                Gson().fromJson(json, ShortsStatusEnableStrategy::class.java) ?: ShortsStatusEnableStrategy()
            } catch (e: Exception) {
                ShortsStatusEnableStrategy()
            }
            try {
                if (BuildConfig.ALL_HOT_STATU_MODE || shortsStrategy.hotDownload) {
                    // The buffer is replaced wholesale, so statuses from an earlier refresh never
                    // survive.
                    hotDownloadStatuses.clear()
                    hotDownloadStatuses.addAll(rockyApiRepository.getStatusInfos())
                    loadPage(refresh)
                } else {
                    setRefreshStatus(false)
                }
            } catch (e: Exception) {
                setRefreshStatus(false)
                throw e
            } finally {
                isHotDownloadRefreshing = false
            }
        }
    }

    fun refreshHotViewStatuses(refresh: Boolean) {
        if (isHotViewRefreshing) return
        isHotViewRefreshing = true
        setRefreshStatus(true)
        launchDataLoad {
            val shortsStrategy: ShortsStatusEnableStrategy = try {
                val json = RemoteConfig.instance.getString("shorts_status_enable_strategy")
                Gson().fromJson(json, ShortsStatusEnableStrategy::class.java) ?: ShortsStatusEnableStrategy()
            } catch (e: Exception) {
                ShortsStatusEnableStrategy()
            }
            try {
                if (BuildConfig.ALL_HOT_STATU_MODE || shortsStrategy.hot) {
                    // Hot view follows the same pattern as hot download but is gated by the
                    // strategy's hot field instead of hotDownload.
                    hotViewStatuses.clear()
                    // A HOT list shows its category's hot statuses (HotStatusViewModel.onTabSelected).
                    hotViewStatuses.addAll(if (listType == StatusListType.HOT) HotStatusViewModel.statusesOf(lastFilter, lastQuery) else rockyApiRepository.getSavedStatusInfos())
                    loadPage(refresh)
                } else {
                    setRefreshStatus(false)
                }
            } catch (e: Exception) {
                setRefreshStatus(false)
                throw e
            } finally {
                isHotViewRefreshing = false
            }
        }
    }

    /**
     * Here refresh drives Imgur paging, and fromRefreshAll is what gets passed to loadPage. Unlike
     * the hot lists, ALL_HOT_STATU_MODE does not override the imgur strategy field.
     */
    fun refreshImgurStatuses(refresh: Boolean, fromRefreshAll: Boolean) {
        if (isImgurRefreshing) return
        isImgurRefreshing = true
        setRefreshStatus(true)
        launchDataLoad {
            val shortsStrategy: ShortsStatusEnableStrategy = try {
                val json = RemoteConfig.instance.getString("shorts_status_enable_strategy")
                Gson().fromJson(json, ShortsStatusEnableStrategy::class.java) ?: ShortsStatusEnableStrategy()
            } catch (e: Exception) {
                ShortsStatusEnableStrategy()
            }
            try {
                if (shortsStrategy.imgur) {
                    loadImgurStatuses(refresh)
                    loadPage(fromRefreshAll)
                } else {
                    setRefreshStatus(false)
                }
            } catch (e: Exception) {
                setRefreshStatus(false)
                throw e
            } finally {
                isImgurRefreshing = false
            }
        }
    }

    val tikTokStatusLists = ArrayList<ArrayList<StatusInfo>>()

    /**
     * isRefreshAllPending is public and is not reset anywhere in this class. Further refreshAll
     * calls return immediately until it is set back to false.
     */
    fun refreshAll(fromRefreshAll: Boolean = false) {
        if (isRefreshAllPending) return
        isRefreshAllPending = true
        setRefreshStatus(true)
        launchDataLoad(RefreshAllContinuation(this, fromRefreshAll))
    }

    /**
     * This works like the Imgur refresh but is gated by the tikTok strategy field, and its busy
     * flag is reset as the block's last statement.
     */
    fun refreshTikTokStatuses(refresh: Boolean, fromRefreshAll: Boolean) {
        if (isTikTokRefreshing) return
        isTikTokRefreshing = true
        setRefreshStatus(true)
        launchDataLoad {
            val shortsStrategy: ShortsStatusEnableStrategy = try {
                val json = RemoteConfig.instance.getString("shorts_status_enable_strategy")
                Gson().fromJson(json, ShortsStatusEnableStrategy::class.java) ?: ShortsStatusEnableStrategy()
            } catch (e: Exception) {
                ShortsStatusEnableStrategy()
            }
            if (shortsStrategy.tikTok) {
                loadTikTokStatusList(refresh)
                loadPage(fromRefreshAll)
            } else {
                setRefreshStatus(false)
            }
            isTikTokRefreshing = false
        }
    }

    /**
     * Reads and writes of this list are done under synchronized(this), because story fetches
     * update entries from coroutines.
     */
    val tikTokStories = ArrayList<TikTokStory>()

    /** The strip's TikTok users: the remote config's tik_tok_stories, when its display strategy enables them. */
    fun loadTikTokStories() {
        val config = try {
            Gson().fromJson(RemoteConfig.instance.getString("tik_tok_stories"), TikTokStories::class.java) ?: TikTokStories()
        } catch (e: Exception) {
            TikTokStories()
        }
        // The list is filled only while it is empty, so repeated calls never duplicate stories.
        // The config is parsed outside the lock.
        synchronized(this) {
            if (tikTokStories.isEmpty() && config.displayStrategy.isEnable) tikTokStories.addAll(config.stories)
        }
    }

    /**
     * A story in the strip asks for its user's data: each of its videos' data is fetched (the
     * story viewer reads them from memory), the first one shows the user in the strip.
     */
    fun fetchTikTokStoryUser(story: TikTokStory) = launchDataLoad {
        // mapNotNull fetches data for every video of the story before firstOrNull picks one. If no
        // video returns data, the method ends without touching the strip.
        val data = story.toTikTokStatusList().mapNotNull { downloadRepository.fetchTikTokData(it) }.firstOrNull() ?: return@launchDataLoad
        synchronized(this) {
            val index = tikTokStories.indexOfFirst { it.userID == story.userID }
            // If the user has left the strip, or another fetch already stored data for it, the
            // method returns without a rebuild, so only the first result is kept.
            if (index < 0 || tikTokStories[index].tikTokData != null) return@launchDataLoad
            tikTokStories[index] = tikTokStories[index].copy(tikTokData = data)
        }
        // The list is rebuilt so that the strip shows the user just filled in.
        loadPage(false)
    }
    /**
     * The field changes at once, but the LiveData is written later on the UI side from the field's
     * value at that moment. For example, calling true and then false before the UI runs leaves
     * both posts writing false.
     */
    fun setRefreshStatus(isRefreshing: Boolean) {
        if (this.isRefreshing == isRefreshing) return
        this.isRefreshing = isRefreshing
        launchUi {
            _refreshingState.value = this.isRefreshing
        }
    }

    val rockyStoryEvents = AdLiveData<List<String>>()
    val rockyStoryStringEventsLiveData: LiveData<List<String>> = rockyStoryEvents

    private val _rockyStoryEvents = AdLiveData<List<RockyStory>>()
    val rockyStoryEventsLiveData: LiveData<List<RockyStory>> = _rockyStoryEvents

    /** The WhatsApp list's story row: the Rocky API's stories. */
    fun loadRockyStories() = launchDataLoad { _rockyStoryEvents.post(rockyApiRepository.getRockyStories() ?: emptyList()) }

    // The members below are the ones StatusListFragment and submitStatusList use.
    val statusListLiveData = MutableLiveData<List<StatusInfo>>()
    /**
     * This exposes the mutable AdLiveData itself rather than a read-only LiveData view.
     */
    val refreshEventsLiveData get() = _refreshEvents
    val allStatusesLiveData: LiveData<List<StatusInfo>> get() = _statusList
    val loadState: LiveData<Boolean> get() = refreshingState
    val downloadEvents = AdLiveData<StatusInfo>()
    val unlockEvents = AdLiveData<StatusInfo>()
    val exposureEvents = AdLiveData<StatusInfo>()

    /** The WhatsApp preload cache; the local statuses of this list are imgurStatuses. */
    val preloadCache get() = waStatusPreloadHelper
    /**
     * statuses and statusList are both the same imgurStatuses object, so a change through either
     * one is seen by both.
     */
    val statuses get() = imgurStatuses
    val statusList get() = imgurStatuses

    /**
     * Passes fromRefreshAll=true, so the refresh-all sequence is told this request came from a
     * full refresh.
     */
    fun refreshStatusList() = refreshAll(true)

    /**
     * These aliases map top statuses onto the Imgur refresh and the tag list onto the TikTok
     * refresh.
     */
    fun loadTopStatuses(refresh: Boolean, fromRefreshAll: Boolean) = refreshImgurStatuses(refresh, fromRefreshAll)

    fun loadTagList(refresh: Boolean, fromRefreshAll: Boolean) = refreshTikTokStatuses(refresh, fromRefreshAll)
}
