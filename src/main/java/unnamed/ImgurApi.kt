/*
 * Retrofit service declaring two suspend GET calls for paged Imgur gallery lists, top of the day
 * and hot viral. Each takes the page as a path segment and sends mature and albumPreviews as query
 * flags. Each returns the raw Response wrapping an ImgurResult of galleries.
 */
package unnamed

import com.ixdedex.status.data.remote.entities.ImgurGallery
import com.ixdedex.status.data.remote.entities.ImgurResult
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ImgurApi {
    @GET("3/gallery/top/top/day/{page}")
    suspend fun getTopDayGalleries(
        @Path("page") page: Int,
        @Query("mature") mature: Boolean,
        @Query("albumPreviews") allItems: Boolean
    ): Response<ImgurResult<List<ImgurGallery>>>

    /**
     * Hot viral
     */
    @GET("3/gallery/hot/viral/day/{page}")
    suspend fun getHotViralGalleries(
        @Path("page") page: Int,
        @Query("mature") mature: Boolean,
        @Query("albumPreviews") allItems: Boolean
    ): Response<ImgurResult<List<ImgurGallery>>>
}
