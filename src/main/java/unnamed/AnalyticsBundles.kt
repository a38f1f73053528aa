package unnamed

import android.os.Bundle
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType

/** The fields of a status that its analytics events carry. */
object AnalyticsBundles {
    /** Puts the status's name under [idKey] and its source type under [sourceTypeKey]. */
    fun putStatusFields(status: StatusInfo, bundle: Bundle, idKey: String, sourceType: StatusSourceType, sourceTypeKey: String) {
        bundle.putString(idKey, status.name)
        bundle.putString(sourceTypeKey, sourceType.toString())
    }
}
