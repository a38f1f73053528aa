/*
 * Save action for the status shown in a StatusDetailFragment. It logs an analytics click event,
 * then asks the fragment's permission helper for write-storage access. It supplies one callback
 * for the permission result and one for issuing the system request.
 */
package unnamed

import android.Manifest
import android.os.Bundle
import com.ixdedex.status.data.remote.entities.enums.getSourceTypeSuffix
import com.ixdedex.status.ui.status_detail.StatusDetailFragment

internal class SaveStatusPermissionLambda(private val fragment: StatusDetailFragment) : Function0<Unit> {
    override fun invoke() {
        // With no status loaded yet, it returns early and skips both logging and the permission
        // request.
        val statusInfo = fragment.statusViewModel.statusInfo.value ?: return
        val sourceType = statusInfo.sourceType

        // The event name inserts the source type's suffix between click_save and _status.
        AnalyticsLogger.log(
            "click_save${sourceType.getSourceTypeSuffix()}_status",
            Bundle().apply {
                AnalyticsParams.put(statusInfo, this, "id", sourceType, "source_type")
            }
        )

        // Kept in one array so the same permission list is both spread into the helper call and
        // handed to the request function.
        val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        fragment.permissionHelper.tryToGrantedPermission(
            fragment.context,
            SaveStatusPermissionResult(fragment, statusInfo),
            *permissions,
            onRequest = RequestPermissionsFunction(fragment, permissions)
        )
    }
}
