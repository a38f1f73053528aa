/*
 * Builds a UserSettingHelper on the scope's AppDatabase, looked up with no qualifier and no
 * parameters.
 */
package unnamed

import com.ixdedex.status.data.local.AppDatabase

object UserSettingHelperFactory: (Scope, ParametersHolder) -> UserSettingHelper {
    override fun invoke(p1: Scope, p2: ParametersHolder): UserSettingHelper {
        return UserSettingHelper(p1.get(AppDatabase::class, null, null))
    }

}
