/*
 * Declares the Retrofit endpoints. GET calls send their arguments as query parameters, and POST
 * calls serialize a HashMap filled by the caller. Each reply is wrapped in a Response, so callers
 * see the HTTP status before the parsed body. List endpoints nest their items one level deeper
 * inside RockyApiDataResult. Story detail pages instead parse into RockyStoryDetailPage, whose
 * items sit under the JSON field "list".
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.ixdedex.status.data.remote.entities.AwsS3AuthInfo
import com.ixdedex.status.data.remote.entities.HotStatus
import com.ixdedex.status.data.remote.entities.HotStatusExistInfo
import com.ixdedex.status.data.remote.entities.HotStatusTagList
import com.ixdedex.status.data.remote.entities.RockyApiDataResult
import com.ixdedex.status.data.remote.entities.RockyApiResult
import com.ixdedex.status.data.remote.entities.RockyStory
import com.ixdedex.status.data.remote.entities.RockyStoryDetail
import com.ixdedex.status.data.remote.entities.TikTokStatus
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The Rocky API, relative to the Remote Config base URL "rocky_api_domain". Every reply is a
 * RockyApiResult envelope; the calls taking a map post it as a JSON body.
 */
interface RockyApiService {

    @GET("rocky_story/list")
    suspend fun getRockyStoryList(): Response<RockyApiResult<List<RockyStory>>>

    /**
     * The results of one tag are paged: page and page_size go in the query, and the reply's list
     * holds that page's story details.
     */
    @GET("rocky_story/detail_list")
    suspend fun getRockyStoryDetailList(
        @Query("tag") tag: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): Response<RockyApiResult<RockyStoryDetailPage>>

    /**
     * Tags are filtered by country only, unlike the download and view lists, which also take a
     * language.
     */
    @GET("hot_status/tag_list")
    suspend fun getHotStatusTagList(@Query("country") country: String): Response<RockyApiResult<HotStatusTagList>>

    /**
     * Same query and reply shape as getHotStatuses; only the path differs (download_list versus
     * view_list).
     */
    @GET("hot_status/download_list")
    suspend fun getDownloadStatuses(
        @Query("country") country: String,
        @Query("language") language: String
    ): Response<RockyApiResult<RockyApiDataResult<List<HotStatus>>>>

    @GET("hot_status/view_list")
    suspend fun getHotStatuses(
        @Query("country") country: String,
        @Query("language") language: String
    ): Response<RockyApiResult<RockyApiDataResult<List<HotStatus>>>>

    /**
     * Unlike the create and report posts, this reply carries typed data: a list of
     * HotStatusExistInfo.
     */
    @POST("hot_status/is_info_exist")
    suspend fun isHotStatusInfoExist(@Body body: HashMap<String, Any>): Response<RockyApiResult<RockyApiDataResult<List<HotStatusExistInfo>>>>

    /**
     * The payload is typed Any, so the reply's data is not parsed into a model.
     */
    @POST("hot_status/create_info")
    suspend fun createHotStatusInfo(@Body body: HashMap<String, Any>): Response<RockyApiResult<Any>>

    @POST("hot_status/report_download")
    suspend fun reportDownloadStatus(@Body body: HashMap<String, Any>): Response<RockyApiResult<Any>>

    @POST("hot_status/report_view")
    suspend fun reportViewStatus(@Body body: HashMap<String, Any>): Response<RockyApiResult<Any>>

    @POST("status/report_detail_event")
    suspend fun reportStatusDetailEvent(@Body body: HashMap<String, Any>): Response<RockyApiResult<Any>>

    /**
     * TikTok statuses come by tag and country as a GET query here; getTikTokStatus fetches them by
     * a POST body whose fields the caller chooses.
     */
    @GET("tik_tok_status/tag")
    suspend fun getTikTokStatusFromTag(
        @Query("tag") tag: String,
        @Query("country") country: String
    ): Response<RockyApiResult<RockyApiDataResult<List<TikTokStatus>>>>

    @POST("tik_tok_status/list")
    suspend fun getTikTokStatus(@Body body: HashMap<String, Any>): Response<RockyApiResult<RockyApiDataResult<List<TikTokStatus>>>>

    /** The S3 upload keys and bucket, for the app's auth token (AwsRepository). */
    @POST("aws/auth")
    suspend fun authenticate(@Body body: HashMap<String, Any>): Response<RockyApiResult<AwsS3AuthInfo>>
}

/**
 * One page of a Rocky story's details.
 */
data class RockyStoryDetailPage(@SerializedName("list") val list: List<RockyStoryDetail> = emptyList())
