/*
 * Builds the JSON bodies of two Rocky API posts from typed arguments and sends them through the
 * wrapped RockyApiService. The Retrofit Response comes back unchanged. Each call fills a fresh
 * HashMap whose keys are the server's field names.
 */
package unnamed

import com.ixdedex.status.data.remote.entities.enums.StatusSourceType

/**
 * The Rocky API service, plus the two calls whose JSON bodies are built from their arguments.
 */
class RockyApiClient(val service: RockyApiService) {

    /**
     * Posts to hot_status/create_info, and sourceType is sent as a number.
     */
    suspend fun createHotStatus(md5: String, countryCode: String, sourceType: Int, language: String, userId: String) =
        service.createHotStatusInfo(hashMapOf<String, Any>().apply {
            this["file_md5"] = md5
            this["country"] = countryCode
            this["source_type"] = sourceType
            this["language"] = language
            this["user_id"] = userId
        })

    suspend fun reportStatusDetailEvent(
        md5: String,
        type: StatusSourceType,
        userId: String,
        source: Int,
        tiktok: Int,
        hotDownload: Int,
        myPhoto: Boolean,
        like: Int,
        copy: Int,
        share: Int,
        permission: Int,
        statusDownload: Int
    ) = service.reportStatusDetailEvent(hashMapOf<String, Any>().apply {
        this["file_md5"] = md5
        // The enum is sent by its constant name, so renaming a StatusSourceType constant changes
        // what the server receives.
        this["type"] = type.name
        this["user_id"] = userId
        this["source"] = source
        this["tiktok"] = tiktok
        this["hot_download"] = hotDownload
        // myPhoto is the only Boolean field; every other value is an Int or a String.
        this["my_photo"] = myPhoto
        this["like"] = like
        this["copy"] = copy
        this["share"] = share
        this["permission"] = permission
        this["status_download"] = statusDownload
    })
}
