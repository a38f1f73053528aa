package unnamed

import com.ixdedex.status.data.local.AppDatabase

/**
 * p2 is ignored; each call builds a new UserSettingHelper.
 */
object UserSettingHelperFactory: (jv2, k60) -> UserSettingHelper {
    override fun invoke(p1: jv2, p2: k60): UserSettingHelper {
        return UserSettingHelper(p1.get(AppDatabase::class, null, null))
    }

}
