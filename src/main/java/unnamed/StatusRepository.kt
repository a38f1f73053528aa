package unnamed

import com.ixdedex.status.KeeperApplication
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType
import java.io.File

/**
 * The statuses of one list type (WhatsApp, downloaded, shorts, hot); Koin binds one per
 * named(StatusListType). WhatsAppStatusUseCase and its subclasses implement it.
 */
interface StatusRepository {

    suspend fun getStatusInfos(): List<StatusInfo>

    /**
     * The list shown for this type. It is getStatusInfos() unless an implementation builds it
     * another way, as DownloadedStatusUseCase does.
     */
    suspend fun getStatus(): List<StatusInfo> = getStatusInfos()

    fun getSourceType(): StatusSourceType

    fun sourceType(): StatusSourceType = getSourceType()

    /**
     * Puts a local copy of the status in its cache path; false when one is already there or the
     * copy fails.
     */
    suspend fun cacheStatus(status: StatusInfo): Boolean

    /**
     * Before a status is sent or opened, its local copy is made with cacheStatus.
     */
    suspend fun saveStatus(status: StatusInfo): Boolean = cacheStatus(status)

    suspend fun sendStatus(status: StatusInfo): Boolean = cacheStatus(status)

    fun getCachedFile(uriOrPath: String): File?

    suspend fun deleteStatus(status: StatusInfo): Boolean

    suspend fun removeStatus(status: StatusInfo): Boolean = deleteStatus(status)

    /**
     * Downloaded statuses are written here, and DownloadedStatusUseCase lists this folder.
     */
    fun getStatusDirectory(): String =
        File(KeeperApplication.getAppContext().filesDir, "downloaded/statuses").absolutePath
}
