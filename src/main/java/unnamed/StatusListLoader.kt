package unnamed

import com.ixdedex.status.data.remote.entities.enums.StatusListType

/**
 * Its Unit parameter lets it serve as a (Unit) -> Unit callback.
 */
class StatusListLoader(val host: StatusListFragment) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        // A set flag suppresses exactly one refresh of the WhatsApp list.
        if (host.args.listType == StatusListType.WHATSAPP && !host.skipNextRefresh) {
            // The storage permission check runs before the refresh starts.
            host.checkStoragePermission()
            host.statusListViewModel.refreshAll()
        } else {
            // Any non-WhatsApp call also clears the flag.
            host.skipNextRefresh = false
        }
    }
}
