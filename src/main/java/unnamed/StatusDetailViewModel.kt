package unnamed

import android.util.Log
import androidx.lifecycle.LiveData
import com.ixdedex.status.KeeperApplication
import com.ixdedex.status.args.StatusDetailArgs
import com.ixdedex.status.data.local.entities.ReportStatusDetailInfo
import com.ixdedex.status.data.remote.entities.StatusInfo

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

    val currentStatus = a22(args.currentStatusInfo)
    private var currentPage = 0

    private var currentQuery = ""

    private var statusList = listOf<StatusInfo>()

    private val statusListsData = a22<List<StatusInfo>>()

    private val videoPositionData = AdLiveData<Int>()
    val videoPosition: LiveData<Int> = videoPositionData

    val videoDuration = a22(0L)
    val currentVideoTime = a22(0L)

    val isPlayingData = a22(false)

    private val _refreshEvent = AdLiveData<Unit>()
    val refreshEvent: LiveData<Unit> = _refreshEvent

    private val _selectedStatusInfo = AdLiveData<StatusInfo>()
    val selectedStatusEvent: LiveData<StatusInfo> = _selectedStatusInfo

    private val _shareStatusInfo = AdLiveData<StatusInfo>()
    val shareStatusEvent: LiveData<StatusInfo> = _shareStatusInfo

    private val _synthesizeEvent = AdLiveData<List<StatusInfo>>()
    val synthesizeEventData: LiveData<List<StatusInfo>> = _synthesizeEvent

    private var reportInfo = ReportStatusDetailInfo()
    private val _loadingEvent = AdLiveData<Boolean>()
    val loadingEventData: LiveData<Boolean> = _loadingEvent

    var isTracking = false
    var selectedIndex = -1

    private val loadedStatuses = arrayListOf<StatusInfo>()

    var counter = 0

    fun updateStatusList(statusList: List<StatusInfo>, appendData: Boolean = false, position: Int = -1) {
        launchDataLoad(UpdateStatusListCoroutine(this, statusList, appendData, position))
    }

    private suspend fun fetchTikTokStatuses(): List<StatusInfo> {
        val countryCode = getCountryCode(KeeperApplication.getAppContext())
        val tikTokStatusList = try {
            rockyApiRepository.searchTikTokStatuses(
                countryCode = countryCode,
                userId = userSettingHelper.getUserSetting("user_id", generateUuid())
            )
        } catch (e: Exception) {
            Log.e(getSimpleClassName(this), "getTikTokStatus error: $e")
            // A failed search yields no TikTok statuses instead of an exception reaching the
            // caller.
            emptyList()
        }
        return tikTokStatusList.map { TikTokStatusMapper.toStatusInfo(it) }
    }

    private suspend fun mergeNewStatuses(): ArrayList<StatusInfo> {
        val newStatuses = arrayListOf<StatusInfo>()
        val nextPage = currentPage + 1
        val otherResponse = imgurRepository.loadPage(nextPage)
        // Keeps only page entries whose name is not already in statusList, so matching is by name
        // alone and duplicates within the page itself survive.
        newStatuses.addAll(statusList.let { statuses -> otherResponse.statuses.filterNot { status -> statuses.find { it.name == status.name } != null } })
        // currentPage advances only when the response reports more, so after the last page the
        // same page is requested again on the next call.
        if (otherResponse.hasMore) currentPage = nextPage
        return newStatuses
    }

    fun copyReportInfo(): ReportStatusDetailInfo {
        // copy() is shallow, but callers can still replace fields without touching the stored
        // report.
        val reportInfo = reportInfo.copy()
        return reportInfo
    }

    private fun loadStatusList(statusList: List<StatusInfo>?, page: Int) {
        launchDataLoad {
            // A null list is treated as empty; the page number is still recorded.
            val statuses = statusList ?: emptyList()
            currentPage = page
            // Only a non-empty list arriving while currentStatus.d() returns null starts the
            // initial-list coroutine.
            if (statuses.isNotEmpty() && currentStatus.d() == null) {
                launchUi(InitialStatusListCoroutine(this@StatusDetailViewModel, statuses))
            }
            updateStatusList(statuses)
        }
    }

    fun setCurrentVideoTime(seconds: Long) {
        launchUi {
            // The old time must be read before j(seconds) overwrites it, or the comparison below
            // would always see the new value.
            val currentTime = currentVideoTime.d() ?: 0L
            currentVideoTime.j(seconds)
            // A time that goes backwards, e.g. from 30 to 2, counts as a replay; an equal time
            // does not.
            if (currentTime > seconds) {
                if (isTracking) {
                    // While tracking, each replay adds one to watchCount and sets isReplayed, e.g.
                    // 2 becomes 3.
                    val reportInfo = copyReportInfo()
                    val newWatchCount = reportInfo.watchCount + 1
                    val newReportInfo = reportInfo.copy(watchCount = newWatchCount, isReplayed = true)
                    setReportInfo(newReportInfo)
                }
            }
        }
    }

    fun setReportInfo(newInfo: ReportStatusDetailInfo) {
        this.reportInfo = newInfo
    }
}
