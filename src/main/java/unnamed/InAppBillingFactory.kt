/*
 * Koin definition that constructs a fresh BillingManager from the application context on every
 * invocation, so each resolution through it gets its own instance.
 */
package unnamed

import com.ixdedex.status.KeeperApplication
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters as InjectionParameters
import org.koin.core.scope.Scope as InjectionScope

object InAppBillingFactory : Lambda<BillingManager>(2), (InjectionScope, InjectionParameters) -> BillingManager {
    override fun invoke(scope: InjectionScope, parameters: InjectionParameters): BillingManager {
        return BillingManager(KeeperApplication.getAppContext())
    }
}
