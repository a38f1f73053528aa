/*
 * Holds notification history entries in a mutable live value and exposes it read-only for
 * observers.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.ixdedex.status.data.local.entities.WhatsAppInfoEntity

class NotificationHistoryViewModel(
    val notiHistoryRepository: NotiHistoryRepository
) : BaseViewModel() {

    val mutableHistory = AdLiveData<List<WhatsAppInfoEntity>>()
    val history: LiveData<List<WhatsAppInfoEntity>> = mutableHistory
}
