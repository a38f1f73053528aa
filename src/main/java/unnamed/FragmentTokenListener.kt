package unnamed

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixdedex.status.ui.settings.SettingsFragment

/**
 * One listener class for several screens, told apart by the fragment it is made with: settings'
 * debug row copies the messaging token, once it arrives, to the clipboard; the recover page's
 * pull-to-refresh reloads its chats; the hot statuses' tabs are named by their categories.
 */
class FragmentTokenListener private constructor(private val fragment: Fragment) :
    OnCompleteListener<String>, SwipeRefreshLayout.OnRefreshListener, TabLayoutMediator.TabConfigurationStrategy {

    constructor(fragment: SettingsFragment) : this(fragment as Fragment)

    constructor(fragment: MessagesRecoverFragment) : this(fragment as Fragment)

    constructor(fragment: HotStatusFragment) : this(fragment as Fragment)

    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful || !fragment.isAdded) return
        val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("fcm_token", task.result))
    }

    override fun onRefresh() {
        (fragment as MessagesRecoverFragment).viewModel.refresh()
    }

    /** The hot statuses' tabs: each named by its category (HotStatusFragment.staticCategories). */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = HotStatusFragment.staticCategories[position].categoryName
    }
}
