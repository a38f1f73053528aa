package unnamed

import com.ixdedex.status.data.remote.entities.IPCountry
import com.ixdedex.status.data.remote.entities.TikTokData
import retrofit2.http.GET as rv0
import retrofit2.http.Url as cv3

/**
 * Both calls suspend, so they must be made from a coroutine.
 */
interface RemoteDataService {

    @rv0
    suspend fun fetchTikTokData(@cv3 url: String): TikTokData

    @rv0
    suspend fun fetchIpCountry(@cv3 ip: String): IPCountry
}
