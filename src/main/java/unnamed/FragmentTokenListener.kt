package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.ixdedex.status.ui.settings.SettingsFragment

/** Settings' debug row: copies the messaging token, once it arrives, to the clipboard. */
class FragmentTokenListener(private val fragment: SettingsFragment) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful || !fragment.isAdded) return
        val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("fcm_token", task.result))
    }
}
