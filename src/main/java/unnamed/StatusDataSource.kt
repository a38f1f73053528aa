/*
 * Contract for status data: TikTok status lists fetched by id or searched by title, each with a
 * cursor string, hot status tags and lists, story lists and story details by id and index, and
 * saving, inserting, deleting and checking statuses, several of them keyed by md5 together with
 * country and language. Most calls suspend; the two hot status lists, both status info lists and
 * clear are plain calls.
 */
package unnamed

import com.ixdedex.status.data.remote.entities.HotStatus
import com.ixdedex.status.data.remote.entities.HotStatusTagList
import com.ixdedex.status.data.remote.entities.RockyStory
import com.ixdedex.status.data.remote.entities.RockyStoryDetail
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.TikTokStatus
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType

interface StatusDataSource {

    suspend fun getTikTokStatuses(id: String, cursor: String): List<TikTokStatus>

    suspend fun searchTikTokStatuses(title: String, cursor: String): List<TikTokStatus>

    suspend fun getHotStatusTagList(id: String): HotStatusTagList

    fun getFeaturedHotStatuses(): List<HotStatus>

    fun getHotStatuses(): List<HotStatus>

    suspend fun saveStatusItem(
        id: String,
        sourceType: StatusSourceType,
        desc: String,
        consumeNum: Int,
        forwardNum: Int,
        commentNum: Int,
        disableComment: Boolean,
        collectionNum: Int,
        height: Int,
        width: Int,
        vCount: Int,
        duration: Int
    )

    suspend fun hasStatus(md5: String, country: String, language: String): Boolean

    /**
     * Story calls may return null rather than a list.
     */
    suspend fun getRockyStories(): List<RockyStory>?

    suspend fun getStoryDetails(id: String, index: Int): List<RockyStoryDetail>?

    suspend fun saveStatus(country: String, language: String)

    /**
     * Insert and delete report their outcome as a Boolean.
     */
    suspend fun insertStatus(id: String, status: String, type: Int, videoURL: String, videoSource: String): Boolean

    suspend fun deleteStatus(md5: String, country: String, language: String): Boolean

    suspend fun checkStatusesExist(md5List: List<String>) : List<Boolean>

    suspend fun deleteStatusEntry(country: String, language: String)

    fun getSavedStatusInfos(): List<StatusInfo>
    fun getStatusInfos(): List<StatusInfo>

    fun clear()
}
