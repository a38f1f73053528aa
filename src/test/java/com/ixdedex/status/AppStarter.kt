package com.ixdedex.status

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.tabs.TabLayout
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.StatusListFragment
import unnamed.StatusPagerFragment
import java.time.Duration

/**
 * Starts the app as a user's tap on its icon would: the manifest's launcher activity, through the
 * application, then every activity it starts, until [done] holds for the one on screen. [start]
 * replaces the launcher's intent, e.g. with a notification's.
 */
object AppStarter {
    fun launch(timeoutMillis: Long = 60_000, start: android.content.Intent? = null, done: (Activity) -> Boolean): Activity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        var intent = start ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            var next: android.content.Intent? = null
            while (next == null) {
                if (done(activity)) return activity
                check(System.currentTimeMillis() < deadline) { "${type.simpleName} did not finish starting" }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
                next = shadowOf(activity).nextStartedActivity
            }
            intent = next
        }
    }

    /** Runs the main looper until [value] gives something, for at most 20 seconds. */
    fun <T : Any> waitFor(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            value()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "$what did not come" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Every fragment a manager holds, and those they hold, at any depth. */
    fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The status pager's first page, WhatsApp's statuses, once the pager has made it. */
    fun statusPage(main: FragmentActivity): StatusListFragment? {
        val pager = fragments(main.supportFragmentManager).filterIsInstance<StatusPagerFragment>().firstOrNull() ?: return null
        return pager.childFragmentManager.findFragmentByTag("f0") as StatusListFragment?
    }

    /** The texts a user sees: every shown TextView's text and every tab's title, in view order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TabLayout -> (0 until view.tabCount).map { view.getTabAt(it)!!.text.toString() }
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
