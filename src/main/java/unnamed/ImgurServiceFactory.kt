package unnamed

import com.ixdedex.status.ImageHost
import org.koin.core.qualifier.named

/** Creates the Imgur service from the Imgur-qualified Retrofit instance. */
object ImgurServiceFactory : (jv2, k60) -> ImgurService {
    override fun invoke(scope: jv2, parameters: k60): ImgurService {
        // The ImageHost.IMGUR qualifier selects which registered Retrofit instance builds the
        // service.
        val retrofit = scope.get(as2::class, named(ImageHost.IMGUR), null) as as2
        val module = NetworkModule.module
        return retrofit.b(ImgurService::class.java) as ImgurService
    }
}
