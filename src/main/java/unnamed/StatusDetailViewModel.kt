/*
 * Holds the state of a status detail pager and exposes it to the screen as LiveData: the status
 * list, the current status, video progress and a watch report. Loading starts at loadStatuses,
 * which passes the args' list and last imgur page to loadStatusList; that records the page, picks
 * an initial status if none is set, and hands the list to UpdateStatusListCoroutine.
 * mergeNewStatuses fetches the next imgur page and drops names already in statusItems. Video time
 * updates feed the report, where a backward jump while tracking counts as a replay.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixdedex.status.KeeperApplication
import com.ixdedex.status.args.StatusDetailArgs
import com.ixdedex.status.data.local.entities.ReportStatusDetailInfo
import com.ixdedex.status.data.remote.entities.StatusInfo
import kotlin.coroutines.cancellation.CancellationException

class StatusDetailViewModel(
    val args: StatusDetailArgs,
    val statusUseCase: StatusRepository,
    val rockyApiRepository: StatusDataSource,
    val adRepository: AdRepository,
    convertGifRepository: ConvertGifRepository,
    val downloadRepository: DownloadRepository,
    val imgurRepository: ImgurRepository,
    val userSettingHelper: UserSettingHelper
) : BaseViewModel() {
    var hasMore: Boolean = false

    /**
     * Starts from the args' status, which may be null; loadStatusList then picks an initial status
     * from the loaded list.
     */
    val currentStatus = MutableLiveData(args.currentStatusInfo)
    val statusInfo: LiveData<StatusInfo?> = currentStatus
    val detailArgs: StatusDetailArgs get() = args
    /**
     * Last imgur page loaded; set from the args by loadStatusList and advanced by mergeNewStatuses
     * only while more pages remain.
     */
    private var imgurPage = 0
    // The pager page whose report is open; -1 until the first page is shown.
    var currentPage = -1
    var pageReportInfo = ReportStatusDetailInfo()

    private var currentQuery = ""

    var statusItems = listOf<StatusInfo>()

    val statusListsData = AdLiveData<List<StatusInfo>>()
    val statusList: LiveData<List<StatusInfo>> = statusListsData

    private val videoPositionData = AdLiveData<Int>()
    val videoPosition: LiveData<Int> = videoPositionData

    val videoDuration = AdLiveData<Long>()
    val currentVideoTime = AdLiveData<Long>()

    val isPlayingData = AdLiveData<Boolean>()

    val _refreshEvent = AdLiveData<Unit>()
    val refreshEvent: LiveData<Unit> = _refreshEvent
    /**
     * refreshEvent and refreshSignal are two views of the same source, so observers of either see
     * the same posts.
     */
    val refreshSignal: LiveData<Unit> = _refreshEvent

    val selectedStatus = AdLiveData<StatusInfo>()
    val selectedStatusEvent: LiveData<StatusInfo> = selectedStatus

    private val _shareStatusInfo = AdLiveData<StatusInfo>()
    val shareStatusEvent: LiveData<StatusInfo> = _shareStatusInfo

    private val _synthesizeEvent = AdLiveData<List<StatusInfo>>()
    val synthesizeEventData: LiveData<List<StatusInfo>> = _synthesizeEvent

    var reportInfo = ReportStatusDetailInfo()
    val _loadingEvent = AdLiveData<Boolean>()
    val loadingEventData: LiveData<Boolean> = _loadingEvent

    var isTracking = false
    var selectedIndex = -1

    val loadedStatuses = arrayListOf<StatusInfo>()

    /** The next page of a story tag's statuses (RockyStoryDetailLoader). */
    var retryCount = 0

    var counter = 0

    /**
     * The list, append flag and position go unchanged to UpdateStatusListCoroutine, which runs
     * through launchDataLoad.
     */
    fun updateStatusList(statusList: List<StatusInfo>, appendData: Boolean = false, position: Int = -1) {
        launchDataLoad(UpdateStatusListCoroutine(this, statusList, appendData, position))
    }

    /**
     * The user id comes from user settings, with a newly generated UUID as the fallback; every
     * returned item is mapped to a StatusInfo.
     */
    suspend fun fetchTikTokStatuses(): List<StatusInfo> {
        val countryCode = getCountryCode(KeeperApplication.getAppContext())
        val tikTokStatusList = try {
            rockyApiRepository.searchTikTokStatuses(
                countryCode,
                userSettingHelper.getUserSetting("user_id", generateUuid())
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e(getSimpleClassName(this), "getTikTokStatus error: $e")
            emptyList()
        }
        return tikTokStatusList.map { toStatusInfo(it) }
    }

    suspend fun mergeNewStatuses(): ArrayList<StatusInfo> {
        val newStatuses = arrayListOf<StatusInfo>()
        val nextPage = imgurPage + 1
        val otherResponse = imgurRepository.loadPage(nextPage)
        // Matches by name only: if statusItems holds a and b and the page returns b and c, only c
        // is added.
        newStatuses.addAll(statusItems.let { statuses -> otherResponse.statuses.filterNot { status -> statuses.find { it.name == status.name } != null } })
        // With imgurPage at 2, page 3 is fetched; imgurPage becomes 3 only if hasMore is true,
        // otherwise it stays 2 and the next call asks for page 3 again.
        if (otherResponse.hasMore) imgurPage = nextPage
        return newStatuses
    }

    /**
     * Edits to the returned copy leave reportInfo untouched until setReportInfo stores them.
     */
    fun copyReportInfo(): ReportStatusDetailInfo {
        return reportInfo.copy()
    }

    /**
     * A null list is treated as empty; updateStatusList still runs for an empty list, but the
     * initial status is chosen only when the list has items and no status is current.
     */
    private fun loadStatusList(statusList: List<StatusInfo>?, page: Int) {
        launchDataLoad {
            val statuses = statusList ?: emptyList()
            imgurPage = page
            if (statuses.isNotEmpty() && currentStatus.value == null) {
                launchUi(InitialStatusListCoroutine(this@StatusDetailViewModel, statuses))
            }
            updateStatusList(statuses)
        }
    }

    fun setCurrentVideoTime(seconds: Long) {
        launchUi {
            // The old time must be read before it is set to seconds, or the comparison below
            // would always see the new value.
            val currentTime = currentVideoTime.value ?: 0L
            currentVideoTime.value = seconds
            // Only a backward jump counts, e.g. from 30 to 5 seconds while tracking: a watchCount
            // of 2 becomes 3 and isReplayed is set; a forward or equal time changes nothing in the
            // report.
            if (currentTime > seconds) {
                if (isTracking) {
                    val reportInfo = copyReportInfo()
                    val newWatchCount = reportInfo.watchCount + 1
                    val newReportInfo = reportInfo.copy(watchCount = newWatchCount, isReplayed = true)
                    setReportInfo(newReportInfo)
                }
            }
        }
    }

    /**
     * The var reportInfo already generates a JVM setter named setReportInfo with this signature,
     * so this function needs another JVM name to avoid a clash.
     */
    @JvmName("updateReportInfo")
    fun setReportInfo(newInfo: ReportStatusDetailInfo) {
        this.reportInfo = newInfo
    }

    // The fragment's names for what the model holds.
    val loadingEvent = _loadingEvent
    val actionEvent = AdLiveData<StatusInfo>()
    val statusChange = AdLiveData<StatusInfo>()

    /** Each detail screen tells the ad repository which placements to preload. */
    val appEvents = AppEventSender(adRepository)

    /**
     * Uses the list and last imgur page that came in the args.
     */
    fun loadStatuses() = updateStatus(args.statusInfoList, args.lastImgurPage)

    fun updateStatus(statusList: List<StatusInfo>?, page: Int) = loadStatusList(statusList, page)

    fun setCurrentStatus(statusInfo: StatusInfo) {
        currentStatus.value = statusInfo
    }

    /**
     * The work is done by SetMaxVideoTimeCoroutine.
     */
    fun setMaxVideoTime(maxVideoTime: Long) = SetMaxVideoTimeCoroutine(this, maxVideoTime).setMaxVideoTime()

    /** A page near the shown one: its file is cached ahead. */
    fun launchDataLoad(statusInfo: StatusInfo) = launchDataLoad { statusUseCase.cacheStatus(statusInfo) }

    /** Caches the status, then asks the screen to share it. */
    fun shareStatus(statusInfo: StatusInfo) = launchDataLoad {
        // Caching comes first, so the share event is posted only after cacheStatus returns, and is
        // never posted if it throws.
        statusUseCase.cacheStatus(statusInfo)
        _shareStatusInfo.post(statusInfo)
    }

    /** A TikTok page gets its video's data; the page is replaced by the playable status, or dropped if none came and no copy is cached (TikTokStatusUpdateContinuation). */
    suspend fun downloadTikTokStatus(tikTokStatus: com.ixdedex.status.data.remote.entities.TikTokStatus) {
        val tikTokData = downloadRepository.fetchTikTokData(tikTokStatus)
        TikTokStatusUpdateContinuation(this, tikTokStatus, tikTokData)()
        // The shown status is replaced only if the current page has the same tikTokDataUrl, so a
        // download for another page does not change what is shown; the LiveData is set through
        // launchUi because setValue needs the main thread.
        if (currentStatus.value?.tikTokStatus?.tikTokDataUrl == tikTokStatus.tikTokDataUrl) tikTokData?.let { launchUi { setCurrentStatus(it.toStatusInfo()) } }
    }
}
