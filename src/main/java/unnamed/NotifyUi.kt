package unnamed

import android.content.Context

/** The time of the last message NotiSaverService stored; MainViewModel.rooms shows it to open screens. */
val storedNotificationMessages = AdLiveData<Long>()

/** Called on the main thread after a message is stored, so open chat lists reload. */
fun notifyUi(context: Context) {
    storedNotificationMessages.publish(System.currentTimeMillis())
}
