package unnamed

import com.ixdedex.status.data.local.AppDatabase

/**
 * Each call builds a new NotiHistoryRepository over the app's one AppDatabase.
 */
val NotiHistoryRepositoryFactory: Scope.(ParametersHolder) -> NotiHistoryRepository = { NotiHistoryRepository(get(AppDatabase::class, null, null) as AppDatabase) }
