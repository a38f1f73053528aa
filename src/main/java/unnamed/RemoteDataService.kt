/*
 * Retrofit interface whose suspend methods GET a full URL given by the caller and return the
 * parsed entity.
 */
package unnamed

import com.ixdedex.status.data.remote.entities.IPCountry
import com.ixdedex.status.data.remote.entities.TikTokData
import retrofit2.http.GET
import retrofit2.http.Url

interface RemoteDataService {

    @GET
    suspend fun fetchTikTokData(@Url url: String): TikTokData

    @GET
    suspend fun fetchIpCountry(@Url url: String): IPCountry
}
