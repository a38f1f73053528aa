/*
 * Backs the main screen: it exposes read-only LiveData views over private AdLiveData fields for
 * the page, list type, cache size, status info and drawer actions, and its setters publish through
 * launchUi. On creation it clears the status data source and preloads the main screen's ad
 * placements. It maps status tab names to pager indices, computes the cached statuses' size during
 * a background load, finds an enabled WhatsApp package, and launches the Play review flow once
 * reviewInfo and reviewHelper are set.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import androidx.lifecycle.LiveData
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.ixdedex.status.KeeperApplication
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.enums.StatusListType
import java.io.File

class MainViewModel(
    downloadRepository: DownloadRepository,
    private val adRepository: AdRepository,
    private val rockyApiRepository: StatusDataSource
) : BaseViewModel() {

    /**
     * Maps each tab name to its pager index. initStatusModes fills it, and getStatusNameById and
     * getStatusId read it, so both see an empty map until it runs.
     */
    val statusModes: HashMap<String, Int> = HashMap()

    // Main opens after the splash fetched remote config: the Rocky client is built on its rocky_api_domain.
    init {
        // This runs before the fields declared below are initialized, because init blocks and
        // property initializers execute in declaration order, so it must not touch them.
        rockyApiRepository.clear()
        // The main screen's ad placements are loaded ahead (AdTrigger.ON_MAIN).
        adRepository.preloadForTrigger(AdRepository.AdTrigger.ON_MAIN)
    }

    private val _page = AdLiveData<Int>()
    /**
     * Outside code reads each value through a LiveData view like this one, typed over the private
     * AdLiveData above it.
     */
    val page: LiveData<Int> = _page

    private val _statusListType = AdLiveData<StatusListType>()
    val statusListType: LiveData<StatusListType> = _statusListType

    private val _badgeCount = AdLiveData<Int>()
    val badgeCount: LiveData<Int> = _badgeCount

    private val _refreshEvent = AdLiveData<Unit>()
    val refreshEvent: LiveData<Unit> = _refreshEvent

    private val _loadMoreEvent = AdLiveData<Unit>()
    val loadMoreEvent: LiveData<Unit> = _loadMoreEvent

    private val _cacheSize = AdLiveData<String>()
    val cacheSize: LiveData<String> = _cacheSize

    private val _cacheSizeError = AdLiveData<String>()
    /**
     * This same AdLiveData is also handed out, still publishable, as saveDirectory below.
     */
    val cacheSizeError: LiveData<String> = _cacheSizeError

    private val _statusInfo = AdLiveData<StatusInfo>()
    val statusInfo : LiveData<StatusInfo> = _statusInfo

    private val _loggedFlag = AdLiveData<Boolean>()
    val loggedFlag : LiveData<Boolean> = _loggedFlag

    private val _showDrawer = AdLiveData<Unit>()
    val showDrawer : LiveData<Unit> = _showDrawer

    private val _drawerEvent = AdLiveData<Unit>()
    val drawerEvent : LiveData<Unit> = _drawerEvent

    private val _drawerToggle = AdLiveData<Unit>()
    val drawerToggle : LiveData<Unit> = _drawerToggle
    private val _drawerClose = AdLiveData<Unit>()
    val drawerClose : LiveData<Unit> = _drawerClose
    /** Whether the home pager takes horizontal drags (off while the story strip is dragged). */
    val viewPagerPageable = AdLiveData<Boolean>()
    /**
     * Both must be set from outside before requestReview does anything; while either is null it
     * returns without a word.
     */
    var reviewInfo: ReviewInfo? = null
    var reviewHelper: ReviewManager? = null
    var pendingTag: String? = null



    fun requestReview(activity: Activity) {
        val info = reviewInfo ?: return
        val helper = reviewHelper ?: return
        // Play shows the review dialog over the activity (or nothing, if it decides not to)
        helper.launchReviewFlow(activity, info).addOnCompleteListener { }
    }
    /**
     * Returns the first package, in KnownWhatsAppPackages.apps order, that is both installed and
     * enabled, or null when there is none.
     */
    fun findEnabledPackage(context: Context): String? {
        val packageManager = context.packageManager

        for (whatsAppPackage in KnownWhatsAppPackages.apps) {
            val packageName = whatsAppPackage.packageName
            try {
                // A missing package throws NameNotFoundException rather than returning null, which
                // is why the loop catches it.
                val appInfo = packageManager.getApplicationInfo(packageName, 0)
                if (appInfo.enabled) {
                    return packageName
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // Package is not installed, skip it
            }
        }

        // No enabled WhatsApp package was found
        return null
    }

    /**
     * Adds up the lengths of the direct entries of filesDir/cached/statuses without descending
     * into subfolders, and publishes a readable size to cacheSize.
     */
    fun computeCacheDirFileSize() {
        launchDataLoad {
            try {
                var folderSize = 0L
                // listFiles gives null when the folder is missing or unreadable, and the size then
                // stays 0.
                File(KeeperApplication.getAppContext().filesDir, "cached/statuses").listFiles()
                    ?.let {
                        for (file in it) {
                            folderSize += file.length()
                        }
                    }
                // Units are decimal, and integer division picks the unit: 2,500,000 bytes gives 0
                // for GB and 2 for MB, so the text is formatDecimal(2.5) + " MB", while 999 bytes
                // stays "999 Bytes".
                val text = when {
                    folderSize == 0L -> "0 Bytes"
                    // Dividing by a Double keeps the fraction for formatDecimal.
                    folderSize / (1000 * 1000 * 1000) > 0 -> formatDecimal(folderSize / (1000 * 1000 * 1000).toDouble()) + " GB"
                    folderSize / (1000 * 1000) > 0 -> formatDecimal(folderSize / (1000 * 1000).toDouble()) + " MB"
                    folderSize / 1000 > 0 -> formatDecimal(folderSize / 1000.toDouble()) + " KB"
                    else -> "$folderSize Bytes"
                }
                // The text is published from the UI context, not from the background load.
                launchUi {
                     _cacheSize.publish(text)
                }
            } catch (e: Exception) {
                // Any failure is logged and shown as "0 Bytes", so an earlier size does not
                // linger.
                logError("clearCache exception: ", e, "MainViewModel", e)
                launchUi {
                    _cacheSize.publish("0 Bytes")
                }
            }
        }
    }

    fun showPage(page: Int) {
        launchUi {
            this@MainViewModel._page.publish(page)
        }
    }

    fun refreshStatusList(statusListType: StatusListType) {
        this@MainViewModel.launchUi {
            _statusListType.publish(statusListType)
        }
    }

    /**
     * Indices are consecutive from 0. With shorts present: status 0, shorts 1, messages_recover 2,
     * downloaded 3, sticker 4, hot 5. In immersive mode shorts is left out and every later index
     * drops by one.
     */
    fun initStatusModes() : HashMap<String, Int> {
        // Clearing first drops a stale shorts entry if immersive mode was turned on since the last
        // call.
        statusModes.clear()
        var index = 0
        statusModes["status"] = index++
        if(!Tags.getInstance().getBoolean("is_shorts_immersive_mode")) {
            statusModes["shorts"] = index++
        }
        statusModes["messages_recover"] = index++
        statusModes["downloaded"] = index++
        statusModes["sticker"] = index++
        statusModes["hot"] = index

        // The live map is returned, so any later call changes what the caller holds.
        return statusModes
    }

    /**
     * Does a reverse lookup by scanning the entries; an unknown id, or an empty map, falls back to
     * "status".
     */
    fun getStatusNameById(id : Int) : String {
        statusModes.forEach {
            if(id == it.value){
                return it.key
            }
        }
        return "status"
    }

    fun getStatusId(name:String):Int {
        // An unknown name maps to 0, which is the status tab's index.
        return statusModes[name] ?: 0
    }

    fun showDrawerLayout(){
        // This publishes to drawerToggle, not to showDrawer.
        launchUi { _drawerToggle.publish( Unit) }
    }

    fun showStatusInfo(statusInfo: StatusInfo) {
        launchUi { _statusInfo.publish(statusInfo) }
    }

    /** The time of the last WhatsApp message NotiSaverService kept (see notifyUi). */
    val rooms: LiveData<Long> = storedNotificationMessages

    /** The label of the save directory, shown on the settings screen (see AppVersionObserver). */
    val saveDirectory: AdLiveData<String> get() = _cacheSizeError

    /**
     * Both of these simply pass through to PreferenceStore.getInstance and launchTask.
     */
    fun pref(name: String) = PreferenceStore.getInstance(name)

    fun launch(block: suspend () -> Unit) = launchTask(block)
}
