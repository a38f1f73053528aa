package unnamed

import android.util.Log
import com.google.android.gms.internal.consent_sdk.zzcn
import com.google.android.ump.ConsentDebugSettings
import com.ixdedex.status.ui.settings.SettingsFragment

/** Settings' debug row: consent debug settings for this device as a test device in the EEA. */
class SetGdprDeviceIdClickAction(private val fragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        val activity = fragment.requireActivity()
        val deviceId: String = zzcn.zza(activity)
        ConsentDebugSettings.Builder(activity)
            .addTestDeviceHashedId(deviceId)
            .setDebugGeography(1)
            .build()
        Log.e("SettingsFragment", "gdpr test device id: $deviceId")
    }
}
