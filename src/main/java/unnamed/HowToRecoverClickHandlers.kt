package unnamed

import android.content.Intent
import android.provider.Settings
import androidx.navigation.fragment.findNavController
import com.ixdedex.status.ui.main.HowToRecoverDeletedMessageFragment

/** The recover how-to page's back arrow. */
class ImageBackClickHandler(private val fragment: HowToRecoverDeletedMessageFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStack()
    }
}

/** The recover how-to page's settings bar: the system screen where notification access is turned on. */
class SettingsClickHandler(private val fragment: HowToRecoverDeletedMessageFragment) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
    }
}
