/*
 * Status source for a given source type that, instead of listing statuses, deletes the
 * status_cache folder under the app's files directory.
 */
package unnamed

import com.ixdedex.status.KeeperApplication
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType
import java.io.File

class StatusCacheSource(
    private val sourceType: StatusSourceType,
    statusRepository: StatusDataSource,
    fileRepository: FileRepository
) : WhatsAppStatusUseCase(
    sourceType,
    statusRepository,
    fileRepository
) {
    private val statusInfos = mutableListOf<StatusInfo>()

    /**
     * The deletion runs on every call, and a missing folder is skipped. The result is always
     * empty, whatever statuses exist.
     */
    override suspend fun getStatusInfos(): List<StatusInfo> {
        // Clears the cached statuses and reports none
        File(KeeperApplication.getAppContext().filesDir, "status_cache").takeIf { it.exists() }
            ?.also { it.deleteRecursively() }
        return emptyList()
    }

    /**
     * Returns the type passed to the constructor.
     */
    override fun getSourceType(): StatusSourceType {
        return sourceType
    }

}
