package unnamed

import com.ixdedex.status.data.remote.entities.IPCountry
import com.ixdedex.status.data.remote.entities.TikTokData

/**
 * Both calls suspend, so they must be made from a coroutine.
 */
interface RemoteDataService {

    @rv0
    suspend fun fetchTikTokData(@cv3 url: String): TikTokData

    @rv0
    suspend fun fetchIpCountry(@cv3 ip: String): IPCountry
}
