/*
 * Suspend data-access contract for storing, reading and deleting status info entries by id.
 */
package unnamed

import com.ixdedex.status.data.local.entities.StatusInfoEntity

interface StatusInfoDao {
    suspend fun insertStatusInfo(statusInfo: StatusInfoEntity)

    suspend fun getStatusInfoById(statusId: String): StatusInfoEntity?

    suspend fun deleteStatusInfoById(statusId: String)
}
