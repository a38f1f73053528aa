/*
 * Acts as a Koin definition that ignores its parameters, and each invoke asks Retrofit for a new
 * ImgurApi proxy.
 */
package unnamed

import com.ixdedex.status.ImageHost
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/** Creates the Imgur service from the Imgur-qualified Retrofit instance. */
object ImgurServiceFactory : (Scope, DefinitionParameters) -> ImgurApi {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ImgurApi {
        // Koin's get throws when no Retrofit is bound under this qualifier.
        val retrofit = scope.get(Retrofit::class, named(ImageHost.IMGUR), null) as Retrofit
        return retrofit.create(ImgurApi::class.java)
    }
}
