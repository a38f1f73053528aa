package unnamed

import com.ixdedex.status.data.remote.entities.enums.StatusSourceType
import org.koin.core.parameter.DefinitionParameters as Parameters

object RecommendedStatusFactory : (Scope, Parameters) -> StatusCacheSource {
    /**
     * Parameters are ignored; the service and the cache both come from the scope.
     */
    override fun invoke(scope: Scope, it: Parameters): StatusCacheSource = StatusCacheSource(
        StatusSourceType.RECOMMENDED, scope.get<StatusService>(),
        scope.get<CacheStore>()
    )
}
