/*
 * Refreshes the hot status data for the device's country. It deletes the stored entry, logs only
 * the time taken by that deletion as a load_data_time_hot event, and saves the status. It then
 * posts true to mutableCanUpload on the UI side.
 */
package unnamed

import android.os.Bundle
import com.ixdedex.status.KeeperApplication

internal suspend fun HotStatusViewModel.loadHotStatuses() {
    val currentCountryCode = getCountryCode(KeeperApplication.getAppContext())
    val startTimeInMillis = System.currentTimeMillis()
    statusRepository.deleteStatusEntry(currentCountryCode, "")
    val elapsedTimeInMillis = System.currentTimeMillis() - startTimeInMillis
    val bundle = Bundle()
    bundle.putString("time", elapsedTimeInMillis.formatSeconds())
    AnalyticsLogger.logEvent("load_data_time_hot", bundle)
    statusRepository.saveStatus(currentCountryCode, "")

    launchUi { mutableCanUpload.postValue(true) }
}
