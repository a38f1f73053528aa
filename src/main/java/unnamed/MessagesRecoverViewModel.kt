/*
 * Tracks whether the app's notification-listener service is enabled and, if it is, loads the
 * stored notification rooms for the selected package, exposing them with a screen state through
 * LiveData. checkPermission reads the system setting, publishes the result and then calls refresh.
 * refresh depends on permissionGranted having been set first and otherwise reports NO_PERMISSION.
 * When permission is granted, it syncs the enabled package list, keeps the saved package
 * preference pointing at an existing entry, and queries and sorts that package's rooms. The
 * loading flag makes refresh return early while it is true, and each refresh branch sets it back
 * to false.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import androidx.lifecycle.LiveData
import com.ixdedex.status.NotiSaverService
import com.ixdedex.status.data.local.entities.NotificationRoom
import com.ixdedex.status.data.local.entities.WhatsAppInfoEntity

class MessagesRecoverViewModel(
        private val notiHistoryRepository: NotiHistoryRepository
) : BaseViewModel() {

    private val mutableLoading = AdLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    val mutablePermissionGranted = AdLiveData<Boolean>()
    val permissionGranted: LiveData<Boolean> = mutablePermissionGranted

    // data
    val mutableWhatsAppList = AdLiveData<List<WhatsAppInfoEntity>>()
    val whatsAppList: LiveData<List<WhatsAppInfoEntity>> = mutableWhatsAppList

    private val mutableSelectedWhatsApp = AdLiveData<WhatsAppInfoEntity>()
    val selectedWhatsApp: LiveData<WhatsAppInfoEntity> = mutableSelectedWhatsApp

    private val mutableRooms = AdLiveData<List<NotificationRoom>>()
    val rooms: LiveData<List<NotificationRoom>>	= mutableRooms

    val mutableRefreshed = AdLiveData<Unit>()
    val refreshed: LiveData<Unit> = mutableRefreshed

    private val mutableState = AdLiveData<RecoverState>()
    val state: LiveData<RecoverState> = mutableState

    enum class RecoverState {
        NO_PERMISSION,
        EMPTY_WITH_NO_ENABLE_WHATSAPP,
        EMPTY_WITH_ENABLE_WHATSAPPS,
        LIST
    }

    /**
     * The arguments are swapped so that later posts come first: postTimes 100 and 200 sort as 200,
     * then 100.
     */
    private class RoomPostTimeComparator () : Comparator<NotificationRoom> {
        override fun compare(o1: NotificationRoom, o2: NotificationRoom): Int {
            return compareValues(o2.entity.postTime, o1.entity.postTime)
        }
    }

    /**
     * The work is queued through launchDataLoad. Callers should observe permissionGranted or state
     * rather than expect a result on return.
     */
    fun checkPermission(context: Context) {
        launchDataLoad {
            val cn = ComponentName(context, NotiSaverService::class.java)
            val flat = Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
            // The setting is a list of flattened component names, or null when no listener is
            // enabled. Null yields false, and otherwise the result depends on whether this
            // service's name appears in the list.
            val enabled = flat != null && flat.contains(cn.flattenToString())

            launchUi {
                mutablePermissionGranted.value = enabled
                // Called after the value is set so that refresh's permission check sees the new
                // result.
                refresh()
            }

            launchDataLoad {
                checkDismissPermissionDialog()
            }
        }
    }

    fun refresh() {
        // A refresh is already running
        if (mutableLoading.value == true) {
            return
        }

        launchUi {
            mutableLoading.value = true
        }

        launchDataLoad {
            val resultRooms = mutableListOf<NotificationRoom>()

            // A null value, meaning checkPermission has not yet published a result, is treated as
            // not granted.
            if (mutablePermissionGranted.value != true) {
                launchUi {
                    mutableState.value = RecoverState.NO_PERMISSION
                    mutableRooms.value = resultRooms
                    mutableLoading.value = false
                }

                return@launchDataLoad
            }

            val whatsAppList = syncWhatsAppList()
            launchDataLoad {
                launchUi {
                    mutableWhatsAppList.value = whatsAppList
                }
            }

            // This is read after syncWhatsAppList, which may have just saved a replacement
            // package. It falls back to an empty name when nothing is stored.
            val whatsappPackageName = PreferenceStore.get("pref_settings").getString("messages_recover_whatsapp_package_name", "").orEmpty()
            val rooms = notiHistoryRepository.database.getNotificationRoomDao().getNotificationsByPackageName(whatsappPackageName)
            val mappedRooms = rooms.map {
                NotificationRoom(NotificationRoom.Type.ROOM, it)
            }.sortedWith(RoomPostTimeComparator())

            resultRooms.addAll(mappedRooms)

            if (resultRooms.isEmpty()) {
                launchUi {
                    // With no rooms, the state depends on the package list: an empty list gives
                    // EMPTY_WITH_NO_ENABLE_WHATSAPP, and one or more packages gives
                    // EMPTY_WITH_ENABLE_WHATSAPPS.
                    mutableState.value = if (whatsAppList.isEmpty()) RecoverState.EMPTY_WITH_NO_ENABLE_WHATSAPP else RecoverState.EMPTY_WITH_ENABLE_WHATSAPPS
                    mutableRooms.value = resultRooms
                    mutableLoading.value = false
                }
            } else {
                launchUi {
                    mutableState.value = RecoverState.LIST
                    mutableRooms.value = resultRooms
                    mutableLoading.value = false
                }
            }
        }
    }

    /**
     * Returns copies of the enabled entries with isSelected set to true where packageName matches
     * the saved preference.
     */
    private suspend fun syncWhatsAppList(): List<WhatsAppInfoEntity> {
        val enableWhatsapps = notiHistoryRepository.getEnableWhatsAppList()

        val result = mutableListOf<WhatsAppInfoEntity>()
        val whatsappPackageName = PreferenceStore.get("pref_settings").getString("messages_recover_whatsapp_package_name", "").orEmpty()
        var packageNameExists = false
        enableWhatsapps.forEach {
            val selected = it.packageName == whatsappPackageName
            if (selected) {
                packageNameExists = true
            }
            result += it.copy(isSelected = selected)
        }

        // The saved package is not available any more: select the first one
        if (!packageNameExists && enableWhatsapps.isNotEmpty()) {
            val firstPackageName = result.first().packageName
            val editor = PreferenceStore.get("pref_settings").edit()
            editor.putString("messages_recover_whatsapp_package_name", firstPackageName)
            editor.apply()

            val index = 0
            val firstEntity = result[index]
            result[index] = firstEntity.copy(isSelected = true)
        }

        return result
    }
}
