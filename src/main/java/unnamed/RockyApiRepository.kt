/*
 * Wraps a Retrofit service for status data, built by clear() from the rocky_api_domain remote
 * config value and the given OkHttpClient. clear() has to run before anything else, because every
 * network method returns its fallback (an empty list, false or a default object) while apiClient
 * is null. Two cached StatusListPair fields hold fetched lists: saveStatus refreshes
 * downloadStatuses and deleteStatusEntry refreshes viewStatuses. The non-suspending getters read
 * only those caches and drop items on the hot_status_md5_black_list, so they return empty lists
 * until the matching refresh has run. Exceptions are caught and logged, never rethrown.
 */
package unnamed

import android.util.Log

import com.google.gson.Gson
import com.ixdedex.status.data.remote.entities.HotStatus
import com.ixdedex.status.data.remote.entities.HotStatusTagList
import com.ixdedex.status.data.remote.entities.RockyStory
import com.ixdedex.status.data.remote.entities.RockyStoryDetail
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.TikTokStatus
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 實作 RockyApi 相關介面
 * */
class RockyApiRepository(private val okHttpClient: OkHttpClient) : StatusDataSource {
    /**
     * Set only by deleteStatusEntry and read by getFeaturedHotStatuses and getSavedStatusInfos;
     * while it is null, both return empty lists.
     */
    private var viewStatuses: StatusListPair? = null

    /**
     * Set only by saveStatus and read by getStatusInfos and getHotStatuses; while it is null, both
     * return empty lists.
     */
    private var downloadStatuses: StatusListPair? = null

    /**
     * Stays null if clear() never ran or its first build failed, which turns every network call
     * into its fallback value.
     */
    private var apiClient: RockyApiClient? = null

    /**
     * Rebuilds the Retrofit client on each call. If building throws, the assignment is skipped and
     * any earlier client stays in place.
     */
    override fun clear() {
        try {
            val baseUrl = RemoteConfig.instance.getString("rocky_api_domain")
            apiClient = Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .client(okHttpClient)
                .build()
                .create(RockyApiService::class.java).let { RockyApiClient(it) }
        } catch (e: Exception) {
            ErrorLogger.log("initDataSource exception: ", e, TAG, e)
        }
    }

    override suspend fun getRockyStories(): List<RockyStory> {
        try {
            // A null client returns early with an empty list and logs nothing.
            val response = apiClient?.service?.getRockyStoryList() ?: return emptyList()

            val result = response.body()
            // Success needs both a parsed body and the body's own success flag. A successful body
            // with null data still ends in an empty list.
            if (result != null && result.isSuccessful()) {
                result.data?.let {
                    return it
                }
            }
        } catch (e: Exception) {
            ErrorLogger.log("getRockyStoryList exception: ", e, TAG, e)
        }
        return emptyList()
    }

    override suspend fun getHotStatusTagList(userId: String): HotStatusTagList {
        try {
            // The fallback is a fresh default HotStatusTagList, never null.
            val response = apiClient?.service?.getHotStatusTagList(userId)
                ?: return HotStatusTagList()
            val result = response.body()
            if (result != null && result.isSuccessful()) {
                result.data?.let {
                    return it
                }
            }
        } catch (e: Exception) {
            ErrorLogger.log("getHotStatusTagList exception: ", e, TAG, e)
        }
        return HotStatusTagList()
    }

    /**
     * An empty hot_status_country_code value falls back to the country argument. Any other value
     * overrides it.
     */
    override suspend fun saveStatus(country: String, language: String) {
        // 取出遠端控制 hot_status_country_code 字串的值
        val remoteConfigCountryCode =
            RemoteConfig.instance.getString("hot_status_country_code").takeIf {
                it != ""
            } ?: country
        // Replaces the whole cache. A failed fetch leaves a pair of empty lists rather than null.
        downloadStatuses = getDownloadStatuses(remoteConfigCountryCode, language)
    }

    /**
     * Posts reportDownloadStatus with a single-element md5 list. It returns true only when the
     * body reports success and does not change any cache.
     */
    override suspend fun hasStatus(md5: String, country: String, language: String): Boolean {
        try {
            val response =
                apiClient?.service?.reportDownloadStatus(hashMapOf<String, Any>().apply {
                    this["file_md5_list"] = listOf(md5)
                    this["language"] = language
                    this["country"] = country
                }) ?: return false
            val result = response.body()
            if (result != null && result.isSuccessful()) {
                return true
            }
        } catch (e: Exception) {
            Log.e(TAG, "reportDownloadStatus $md5 $country $language, exception: $e")
            ErrorReporter.instance.report(e)
        }
        return false
    }

    /**
     * Delegates to apiClient.createHotStatus and returns true only on a successful body.
     */
    override suspend fun insertStatus(
        md5: String,
        countryCode: String,
        sourceType: Int,
        language: String,
        userId: String
    ): Boolean {
        try {
            val response = apiClient?.createHotStatus(
                md5,
                countryCode,
                sourceType,
                language,
                userId
            ) ?: return false
            val result = response.body()
            if (result != null && result.isSuccessful()) {
                return true
            }
        } catch (e: Exception) {
            Log.e(
                TAG,
                "createHotStatusInfo $md5 $countryCode $sourceType $language $userId, exception: $e"
            )
            ErrorReporter.instance.report(e)
        }
        return false
    }

    override fun getStatusInfos(): List<StatusInfo> {
        var statusInfos = listOf<StatusInfo>()
        // Starts empty, so if the remote config cannot be parsed, no item is blacklisted.
        val blackList = mutableListOf<String>()
        try {
            val remoteConfigHotStatuses = RemoteConfig.instance.getString(
                "hot_status_md5_black_list"
            )
            // Gson returns null for empty input, which the elvis turns into an empty array.
            // Malformed JSON throws and is swallowed below.
            val array = Gson().fromJson(
                remoteConfigHotStatuses,
                Array<String>::class.java
            ) ?: arrayOf()
            for (i in array.indices) {
                blackList.add(array[i])
            }
        } catch (ignored: Exception) {
        }
        // For pairs built by getDownloadStatuses one of the two lists is always empty. The filter
        // runs before the sort; for example, timestamps 100, 300, 200 come out as 300, 200, 100.
        // sortedWith is stable, so equal timestamps keep their merged order.
        downloadStatuses?.let { statusListPair ->
            // 合併預設與下載來的資料列表，去掉隱藏、在黑名單內或沒有來源的狀態，
            // 最後再根據上傳時間由新到舊進行排序
            statusInfos =
                (statusListPair.useDefaultData + statusListPair.useWebData).filter { item: HotStatus ->
                    item.isVisible() && !blackList.contains(item.md5) && item.hasSource()
                }
                    .sortedWith(DescendingUploadTimeComparator())
                    .map {
                        // The HOT_DOWNLOAD tag separates these results from the HOT_VIEW list
                        // built by getSavedStatusInfos.
                        it.toStatusInfo(StatusSourceType.HOT_DOWNLOAD)
                    }
        }
        return statusInfos
    }

    override suspend fun getStoryDetails(tag: String, page: Int): List<RockyStoryDetail> {
        try {
            // The page size is fixed at 10; the page argument is passed through unchanged.
            val response = apiClient?.service?.getRockyStoryDetailList(tag, page, 10)
                ?: return emptyList()
            val result = response.body()
            if (result != null && result.isSuccessful()) {
                return result.data?.list ?: emptyList()
            }
        } catch (e: Exception) {
            ErrorLogger.log("getStoryTags exception: ", e, TAG, e)
        }
        return emptyList()
    }

    /**
     * Returns one flag per requested md5, in the order the server lists them. Any failure,
     * including a count mismatch, yields all true with the input's size. For example, 3 md5s with
     * 2 answers gives [true, true, true]; an empty request gives an empty list.
     */
    override suspend fun checkStatusesExist(md5List: List<String>): List<Boolean> {
        val exist = mutableListOf<Boolean>()
        try {
            val response = apiClient?.service?.isHotStatusInfoExist(hashMapOf<String, Any>().apply {
                // Unlike the other report calls, the md5s are sent as an array, not a list.
                this["file_md5_list"] = md5List.toTypedArray()
            })
            // Here the check is the HTTP status, not the body's success flag. A null body falls
            // through to the all-true result.
            if (response != null && response.isSuccessful) {
                response.body()?.let { resp ->
                    resp.data?.result?.forEach { info ->
                        exist.add(info.isExist)
                    }
                    // Thrown inside the try, so the catch logs it and control reaches the all-true
                    // fallback below. Null data with a non-empty request also ends up here.
                    if (exist.size != md5List.size) throw IllegalStateException("服務端返回的結果數量與請求參數不同")
                    return exist
                }
            }
        } catch (e: Exception) {
            ErrorLogger.log("isHotStatusInfoExist exception: ", e, TAG, e)
        }
        // Discards any partial answers before the fallback is filled.
        exist.clear()
        md5List.forEach { _ ->
            exist.add(true)
        }
        Log.e(TAG, "isHotStatusInfoExist return failResult")
        return exist
    }

    /**
     * 狀態事件紀錄機制
     * */
    override suspend fun saveStatusItem(
        md5: String,
        type: StatusSourceType,
        userId: String,
        source: Int,
        tiktok: Int,
        hot_download: Int,
        myPhoto: Boolean,
        like: Int,
        copy: Int,
        share: Int,
        permission: Int,
        status_download: Int
    ) {
        try {
            // The call's result is ignored, and with a null client nothing is sent.
            apiClient?.reportStatusDetailEvent(
                md5,
                type,
                userId,
                source,
                tiktok,
                hot_download,
                myPhoto,
                like,
                copy,
                share,
                permission,
                status_download
            )
        } catch (exception: Exception) {
            ErrorLogger.log("reportStatusDetailEvent exception: ", exception, TAG, exception)
        }
    }

    /**
     * Posts reportViewStatus for one md5 and returns true only on a successful body. Nothing is
     * removed from either cache.
     */
    override suspend fun deleteStatus(md5: String, country: String, language: String): Boolean {
        try {
            val response =
                apiClient?.service?.reportViewStatus(hashMapOf<String, Any>().apply {
                    this["file_md5_list"] = listOf(md5)
                    this["language"] = language
                    this["country"] = country
                }) ?: return false
            val result = response.body()
            if (result != null && result.isSuccessful()) {
                return true
            }
        } catch (e: Exception) {
            Log.e(TAG, "reportViewStatus $md5 $country $language, exception: $e")
            ErrorReporter.instance.report(e)
        }
        return false
    }

    /**
     * 嘗試使用 TikTok tag 查詢 TikTok 狀態資訊，
     * 查不到或發生錯誤時回傳空的 list。
     * */
    override suspend fun getTikTokStatuses(tag: String, countryCode: String): List<TikTokStatus> {
        try {
            // The tag and country are passed as given, without the remote-config override used by
            // searchTikTokStatuses.
            val response = apiClient?.service?.getTikTokStatusFromTag(tag, countryCode)
                ?: return emptyList()
            val result = response.body()
            if (result != null && result.isSuccessful()) {
                result.data?.result?.let {
                    return it
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "getTikTokStatusFromTag tag=$tag, exception: $e")
            ErrorReporter.instance.report(e)
        }
        return emptyList()
    }

    /**
     * Unlike getStatusInfos, this reads only useWebData, skips the hasSource check and keeps the
     * server order. Each surviving item goes through copy() before it is added.
     */
    override fun getHotStatuses(): List<HotStatus> {
        val hotStatusList = mutableListOf<HotStatus>()
        val blackList = mutableListOf<String>()
        try {
            val remoteConfigHotStatuses = RemoteConfig.instance.getString(
                "hot_status_md5_black_list"
            )
            val array = Gson().fromJson(
                remoteConfigHotStatuses,
                Array<String>::class.java
            ) ?: arrayOf()
            for (i in array.indices) {
                blackList.add(array[i])
            }
        } catch (ignored: Exception) {
        }
        downloadStatuses?.let { statusListPair ->
            statusListPair.useWebData.filter { item: HotStatus ->
                item.isVisible() && !blackList.contains(item.md5)
            }.forEach { item ->
                hotStatusList.add(item.copy())
            }
        }
        return hotStatusList
    }

    override suspend fun searchTikTokStatuses(
        countryCode: String,
        userId: String
    ): List<TikTokStatus> {
        try {
            // 取出遠端控制 tik_tok_status_country_code 字串的值
            val remoteConfigCountryCode =
                RemoteConfig.instance.getString("tik_tok_status_country_code")
                    .takeIf { code ->
                        code != ""
                    } ?: countryCode
            val response = apiClient?.service?.getTikTokStatus(hashMapOf<String, Any>().apply {
                this["country"] = remoteConfigCountryCode
                this["user_id"] = userId
            }) ?: return emptyList()
            val result = response.body()
            if (result != null && result.isSuccessful()) {
                result.data?.result?.let {
                    return it
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "getTikTokStatus countryCode=$countryCode userID=$userId, exception: $e")
            ErrorReporter.instance.report(e)
        }
        return emptyList()
    }

    /**
     * Same filtering as getHotStatuses, but it reads viewStatuses, which deleteStatusEntry fills.
     */
    override fun getFeaturedHotStatuses(): List<HotStatus> {
        val hotStatusList = mutableListOf<HotStatus>()
        val blackList = mutableListOf<String>()
        try {
            val remoteConfigHotStatuses = RemoteConfig.instance.getString(
                "hot_status_md5_black_list"
            )
            val array = Gson().fromJson(
                remoteConfigHotStatuses,
                Array<String>::class.java
            ) ?: arrayOf()
            for (i in array.indices) {
                blackList.add(array[i])
            }
        } catch (ignored: Exception) {
        }
        viewStatuses?.let { statusListPair ->
            statusListPair.useWebData.filter { item: HotStatus ->
                item.isVisible() && !blackList.contains(item.md5)
            }.forEach { item ->
                hotStatusList.add(item.copy())
            }
        }
        return hotStatusList
    }

    /**
     * Refreshes viewStatuses through the private two-argument getHotStatuses, using the same
     * country override rule as saveStatus.
     */
    override suspend fun deleteStatusEntry(country: String, language: String) {
        // 取出遠端控制 hot_status_country_code 字串的值
        val remoteConfigCountryCode =
            RemoteConfig.instance.getString("hot_status_country_code").takeIf {
                it != ""
            } ?: country
        viewStatuses = getHotStatuses(remoteConfigCountryCode, language)
    }

    /**
     * Mirrors getStatusInfos on viewStatuses. Here the default list comes from the hot_status_list
     * remote config, so both merged lists can be non-empty.
     */
    override fun getSavedStatusInfos(): List<StatusInfo> {
        var statusInfos = listOf<StatusInfo>()
        val blackList = mutableListOf<String>()
        try {
            val remoteConfigHotStatuses = RemoteConfig.instance.getString(
                "hot_status_md5_black_list"
            )
            val array = Gson().fromJson(
                remoteConfigHotStatuses,
                Array<String>::class.java
            ) ?: arrayOf()
            for (i in array.indices) {
                blackList.add(array[i])
            }
        } catch (ignored: Exception) {
        }
        viewStatuses?.let { statusListPair ->
            // 合併預設與網路取得的資料列表，去掉隱藏、在黑名單內或沒有來源的狀態，
            // 最後再根據上傳時間由新到舊進行排序
            statusInfos =
                (statusListPair.useDefaultData + statusListPair.useWebData).filter { item: HotStatus ->
                    item.isVisible() && !blackList.contains(item.md5) && item.hasSource()
                }
                    .sortedWith(DescendingUploadTimeComparatorAlt())
                    .map {
                        it.toStatusInfo(StatusSourceType.HOT_VIEW)
                    }
        }
        return statusInfos
    }

    /**
     * 從伺服端取得下載狀態列表，預設狀態列表為空。
     */
    private suspend fun getDownloadStatuses(
        countryCode: String,
        language: String
    ): StatusListPair {
        // With a null client the run block is skipped and the pair holds two empty lists.
        var hotStatusListWithWebData: List<HotStatus> = emptyList()

        try {
            apiClient?.service?.run {
                val response = getDownloadStatuses(countryCode, language)
                // The response is treated as nullable, so a null response also leaves the web list
                // empty.
                val result = response?.body()
                if (result != null && result.isSuccessful()) {
                    hotStatusListWithWebData = result.data?.result ?: emptyList()
                }
            }
        } catch (exception: Exception) {
            ErrorLogger.log("getDownloadStatuses exception: ", exception, TAG, exception)
            hotStatusListWithWebData = emptyList()
        }
        return StatusListPair(hotStatusListWithWebData, emptyList())
    }

    /**
     * 從伺服端取得熱門狀態列表，
     * 預設狀態列表取自 RemoteConfig 的 hot_status_list。
     */
    private suspend fun getHotStatuses(countryCode: String, language: String): StatusListPair {
        // Fills the pair from two sources: the server fetch and the hot_status_list remote config.
        var hotStatusListWithWebData: List<HotStatus> = emptyList()
        val hotStatusListFromRemoteConfig: MutableList<HotStatus> = mutableListOf()

        // Kept in its own try block, so a malformed hot_status_list does not stop the network
        // fetch. Parsing finishes before any add, so a parse failure leaves the config list empty
        // rather than partly filled.
        try {
            val remoteConfigHotStatuses =
                RemoteConfig.instance.getString("hot_status_list")
            val hotStatuses = Gson().fromJson(
                remoteConfigHotStatuses,
                Array<HotStatus>::class.java
            ) ?: arrayOf()
            for (i in hotStatuses) {
                hotStatusListFromRemoteConfig.add(i)
            }
        } catch (ignored: Exception) {
        }

        // A network failure still returns any entries parsed from remote config, paired with an
        // empty web list.
        try {
            apiClient?.service?.run {
                val response = getHotStatuses(countryCode, language)
                val result = response?.body()
                if (result != null && result.isSuccessful()) {
                    hotStatusListWithWebData = result.data?.result ?: emptyList()
                }
            }
        } catch (exception: Exception) {
            ErrorLogger.log("getHotStatuses exception: ", exception, TAG, exception)
            hotStatusListWithWebData = emptyList()
        }
        return StatusListPair(hotStatusListWithWebData, hotStatusListFromRemoteConfig)
    }

    companion object {
        /**
         * Tag used for every Log and ErrorLogger call in this class.
         */
        private const val TAG = "RockyApiRepository"
    }
}
