/*
 * Suspending lookup by a nullable id, which may return null, and suspending save of
 * TikTokDataEntity records.
 */
package unnamed

import com.ixdedex.status.data.local.entities.TikTokDataEntity

interface TikTokDataRepository {
    suspend fun findTikTokData(tiktokId: String?): TikTokDataEntity?

    suspend fun saveTikTokData(data: TikTokDataEntity)
}
