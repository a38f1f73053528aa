/*
 * Top-level helpers for the app: dialog fragment commits, formatting of durations, dates, counts
 * and seconds, file-name and MIME lookups, locale queries, install-age and forced-update checks,
 * navigation and ViewPager2 tweaks, HTML text, Glide load timing and app sharing. Most are
 * stateless, but several read app-wide state through KeeperApplication's context or
 * RemoteConfigUtil. Each @JvmName extension only forwards to the same-named top-level function,
 * and the name keeps the two JVM signatures apart. loadImageWithTiming relies on formatSeconds
 * returning the literal "0.00" to decide when to skip logging.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.RequestBuilder as SizedRequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.ixdedex.status.KeeperApplication
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.UpdateAppInfo
import com.ixdedex.status.data.remote.entities.enums.getSourceTypeSuffix
import java.io.File
import org.apache.commons.io.FilenameUtils as FileNameUtils
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Random
import java.util.UUID

/**
 * Adds the dialog with its class name as tag and commits allowing state loss, so a commit after
 * state saving does not throw. executePendingTransactions then runs the transaction at once. Any
 * exception from either step is printed and reported instead of propagating.
 */
fun commitFragment(fragmentManager: FragmentManager, dialog: BaseDialogFragment) {
    val transaction = fragmentManager.beginTransaction().add(dialog, dialog.javaClass.name)
    try {
        transaction.commitAllowingStateLoss()
        fragmentManager.executePendingTransactions()
    } catch (e: Exception) {
        e.printStackTrace()
        ErrorReporter.getInstance().report(e)
    }
}

@JvmName("commitFragmentTo")
fun FragmentManager.commitFragment(dialog: BaseDialogFragment) = commitFragment(this, dialog)
/**
 * Splits milliseconds into whole hours, minutes and seconds. For example, 3,725,000 ms gives
 * "1:02:05", while 125,000 ms gives "02:05" because the hour part is left out when it is zero.
 * Hours are not zero-padded.
 */
fun formatDuration(durationMs: Long): String {
    val hours = durationMs / (60 * 60 * 1000)
    val minutes = (durationMs % (60 * 60 * 1000)) / (60 * 1000)
    val seconds = (durationMs % (60 * 1000)) / 1000

    return if (hours > 0) {
        String.format("$hours:%02d:%02d", minutes, seconds)
    } else {
        String.format("%02d:%02d", minutes, seconds)
    }
}

@JvmName("formatDurationOf")
fun Long.formatDuration(): String = formatDuration(this)
/**
 * Rebuilds the name as base + "." + extension and returns "" when there is no extension or it is
 * blank. For example, "photo.jpg" stays "photo.jpg", but "README" and "notes." both give "".
 */
fun getFileNameWithExtension(file: File): String {
    val name = file.name
    val extension = FileNameUtils.indexOfExtension(name).let {
        if (it == -1) "" else name.substring(it + 1)
    }

    return if (extension.isNullOrBlank()) {
        ""
    } else {
        "${FileNameUtils.getBaseName(name)}.$extension"
    }
}

/**
 * Gives 32 uppercase hex characters: the 36-character UUID form with its four hyphens removed.
 */
@Suppress("DEPRECATION")
fun generateId(): String = UUID.randomUUID().toString().replace("-", "").uppercase()

fun getColorCompat(resId: Int): Int = ContextCompat.getColor(KeeperApplication.getAppContext(), resId)

@Suppress("DEPRECATION")
fun getCountry(context: Context): String = CountryOverride.countryCode ?: run {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        context.resources.configuration.locales.get(0).country
    } else {
        context.resources.configuration.locale.country
    }
}

/**
 * Uses the default locale and time zone, so the same instant can fall on different dates on
 * different devices.
 */
fun formatDate(timeMillis: Long): String = SimpleDateFormat("yyyy/MM/dd").format(Date(timeMillis))

/**
 * Formatting to a date string and parsing it back drops the time of day, giving local midnight.
 * For example, 15:30 local time maps to 00:00 on the same day.
 */
fun getDayStartMillis(timeMillis: Long): Long {
    val date = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).parse(formatDate(timeMillis))
    return date!!.time
}

/**
 * Get the file extension.
 * @param file The file to query.
 * @return The file extension without dot, or an empty string if there is none.
 */
fun getFileExtension(file: File): String = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString())

@Suppress("DEPRECATION")
fun getLanguage(context: Context): String =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        context.resources.configuration.locales.get(0).language
    } else {
        context.resources.configuration.locale.language
    }

/**
 * Takes the extension from the URL and looks it up in the platform MIME map; an extension with no
 * registered type yields null.
 */
fun getMimeType(url: String): String? {
    val extension = MimeTypeMap.getFileExtensionFromUrl(url)
    return if (extension != null) MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) else null
}

fun getFileNameWithoutExtension(file: File): String = FileNameUtils.removeExtension(file.name)

// Counts below 1000 are shown as a random value between 1.00k and 9.98k
@Suppress("DEPRECATION")
fun formatCount(count: Long): String {
    val value = if (count < 1000) (Random().nextInt(899) + 100).toDouble() / 100 else count.toDouble() / 1000
    return "${BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()}k"
}

/**
 * Truncates to at most 23 characters and returns shorter names unchanged; logTag reuses this.
 */
fun getSimpleClassName(obj: Any): String {
    var simpleName = obj.javaClass.simpleName
    if (simpleName.length > 23) {
        simpleName = simpleName.substring(0, 23)
    }
    return simpleName
}

@JvmName("simpleClassNameOf")
fun Any.getSimpleClassName(): String = getSimpleClassName(this)

fun Any.logTag(): String = getSimpleClassName(this)

fun isBlankOrEmpty(text: String?): Boolean = text.isNullOrBlank()

/**
 * Adds 36 hours to the first install time and compares the result with now. If the package lookup
 * fails, the install time is taken as now, so the result is false.
 */
fun isInstalledOver36Hours(): Boolean {
    val context = KeeperApplication.getAppContext()
    val firstInstallTime = try {
        context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
    } catch (e: Exception) {
        System.currentTimeMillis()
    }
    val date = Date(firstInstallTime)
    val calendar = Calendar.getInstance()
    calendar.time = date
    calendar.add(Calendar.HOUR, 36)
    SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(date)
    return calendar.timeInMillis < System.currentTimeMillis()
}

/**
 * Parses the update_app_info remote-config JSON; a null result or a parse exception (which is
 * reported) falls back to a default UpdateAppInfo. Returns true when the built-in version code is
 * below either the force code or the recommended code, so a recommendation alone also makes this
 * true.
 */
fun needsForceUpdate(): Boolean {
    val updateAppJsonInfo = RemoteConfigUtil.getInstance().getString("update_app_info")
    val updateAppInfo = try {
        Gson().fromJson(updateAppJsonInfo, UpdateAppInfo::class.java) ?: UpdateAppInfo()
    } catch (e: Exception) {
        ErrorReporter.getInstance().report(e)
        UpdateAppInfo()
    }
    val actualForceVersionCode = updateAppInfo.forceVersionCode
    val actualRecommendVersionCode = updateAppInfo.recommendVersionCode
    val currentVersionCode = 11708
    return currentVersionCode < actualForceVersionCode || currentVersionCode < actualRecommendVersionCode
}
/**
 * Re-navigates with the action's id and arguments only when the current destination's id equals
 * destId; with no current destination nothing happens. navigate receives no NavOptions and no
 * extras.
 */
fun NavController.refreshIfSelected(destId: Int, navDir: NavDirections, extras: Navigator.Extras? = null) {
    currentDestination?.let {
        if (it.id == destId) navigate(navDir.actionId, navDir.arguments, null, null)
    }
}
/**
 * Nothing is posted when the fragment has no view. When the delay ends, the block runs only if the
 * fragment is resumed at that moment.
 */
fun BaseFragment.postDelayedOnView(delay: Long, block: () -> Unit) {
    view?.postDelayed(Runnable { if (isResumed) block() }, delay)
}
/**
 * Uses reflection to reach ViewPager2's inner RecyclerView and multiply its touch slop by f, so a
 * drag must travel farther before paging starts; for example, slop 8 and f 4 give 32. Each call
 * multiplies again, so two calls with 4 give 16 times the original. If a field cannot be found or
 * accessed, the failure is logged and the slop is left unchanged.
 */
fun ViewPager2.reduceDragSensitivity(f: Int = 4) {
    try {
        // viewPager2.mRecyclerView
        // recyclerView.mTouchSlop
        val mRecyclerView = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        mRecyclerView.isAccessible = true
        val recyclerView: RecyclerView = mRecyclerView.get(this) as RecyclerView
        val mTouchSlop = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        mTouchSlop.isAccessible = true
        val slop: Int = mTouchSlop.get(recyclerView) as Int
        mTouchSlop.set(recyclerView, slop * f)
    } catch (e: Exception) {
        ErrorLogger.log("reduceDragSensitivity fail, error: ",
            e, getSimpleClassName(this), e)
    }
}
fun ViewPager2.registerPageChangeListener(onPageScroll:(positionOffset: Float)->Unit, onPageScrollStateChanged: ((state: Int) -> Unit)? = null,
                                          onPageSelected: ((position: Int) -> Unit)? = null,
                                          onPageScrollStart:((state: Int)->Unit)? = null) {
    // isIdle is shared across this callback's calls, so onPageScrollStart fires only on the first
    // DRAGGING after IDLE. Further DRAGGING or SETTLING states before the next IDLE do not fire it
    // again.
    var isIdle = true
    val changeListener = object: ViewPager2.OnPageChangeCallback(){

        override fun onPageScrollStateChanged(state: Int) {
            if(state == ViewPager2.SCROLL_STATE_DRAGGING){
                if(isIdle) onPageScrollStart?.invoke(state)
                isIdle = false
            }else if(state == ViewPager2.SCROLL_STATE_IDLE){
                isIdle = true
            }
            // Every state is forwarded here after the idle flag is updated, including the state
            // that just fired onPageScrollStart.
            onPageScrollStateChanged?.invoke(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            // Only the offset fraction is passed on; the position and pixel offset are dropped.
            onPageScroll(positionOffset)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            onPageSelected?.invoke(position)
        }
    }
    registerOnPageChangeCallback(changeListener)
}

/**
 * Sets text that may be in HTML format, decoded by Html.fromHtml.
 * @param textView set the value to it.
 * @param htmlText maybe html format, maybe need escape.
 */
fun setHtmlText(textView: TextView, htmlText: String) {
    // Below API 24 only the deprecated single-argument overload exists; from API 24 the flags
    // overload is used.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        @Suppress("DEPRECATION")
        textView.text = Html.fromHtml(htmlText)
    } else {
        textView.text = Html.fromHtml(htmlText, 63)
    }
}

fun SizedRequestBuilder<Drawable>.loadImageWithTiming(
    startLoadImageTimeMillisMap: HashMap<StatusInfo, Long>,
    statusInfo: StatusInfo, eventSuffix: String
) : SizedRequestBuilder<Drawable> {
    // Measures the time since the start stored for this statusInfo. If no start is stored, now is
    // used, the elapsed time is 0 and nothing is logged; loads short enough to round to "0.00" are
    // also not logged. The event name joins "load", the source-type suffix, "_image_time_in" and
    // eventSuffix.
    fun logImageLoadTime() {
        val sourceType = statusInfo.sourceType
        val currentTimeMillis = startLoadImageTimeMillisMap.get(statusInfo) ?: System.currentTimeMillis()
        val timeSpent = formatSeconds(System.currentTimeMillis() - currentTimeMillis)
        if(timeSpent == "0.00") return
        AnalyticsLogger.logEvent("load${sourceType.getSourceTypeSuffix()}_image_time_in${eventSuffix}", Bundle().apply {
            putString("time", timeSpent)
            putString("url", statusInfo.detailImageUrl)
        })
    }
    // The start is stored before the listener is attached, so either callback can read it. Because
    // the entry is keyed by statusInfo, a later load of the same item overwrites it.
    startLoadImageTimeMillisMap[statusInfo] = System.currentTimeMillis()
    return listener(object : RequestListener<Drawable>{
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            logImageLoadTime()
            // Both callbacks return false, so Glide still handles the target as usual and the
            // listener only observes.
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            logImageLoadTime()
            return false
        }

    })
}

fun shareApp(context: android.content.Context) {
    // A blank remote share_link falls back to the built-in store link. The link is sent as plain
    // text through a system chooser that has no title.
    val rawLink = RemoteConfigUtil.getInstance().getString("share_link")
    val shareLink =
        if (rawLink.isBlank()) {
            "https://play.google.com/store/apps/details?id=YOUR_APP_ID&referrer=share_link"
        } else {
            rawLink
        }

    val sendIntent = Intent()
    sendIntent.action = Intent.ACTION_SEND
    sendIntent.putExtra(Intent.EXTRA_TEXT, shareLink)
    sendIntent.type = "text/plain"
    val title = null
    val chooserIntent = Intent.createChooser(sendIntent, title)
    context.startActivity(chooserIntent)
}
/**
 * Converts milliseconds to seconds with two decimals, for example 1,234 gives "1.23". Zero or
 * negative input gives the literal "0.00" that loadImageWithTiming checks for.
 */
fun formatSeconds(millis: Long): String = if(millis <= 0) "0.00" else DecimalFormat("0.00").format(millis.toFloat() / 1000)

@JvmName("formatSecondsOf")
fun Long.formatSeconds(): String = formatSeconds(this)

/**
 * Keeps up to two decimals and drops trailing zeros: 2.5 gives "2.5" and 3.0 gives "3". Zero or
 * negative input gives "0".
 */
fun formatDecimal(value: Double): String = if(value <= 0) "0" else DecimalFormat("0.##").format(value)

@JvmName("formatDateOf")
fun Long.formatDate(): String = formatDate(this)

/** The start of this time's day, the cut between one day's messages and the next. */
fun Long.parseDateToMillis(): Long = getDayStartMillis(this)
