package unnamed

import com.ixdedex.status.data.local.AppDatabase

/**
 * Each call builds a new NotiHistoryRepository over the app's one AppDatabase.
 */
val NotiHistoryRepositoryFactory: jv2.(k60) -> NotiHistoryRepository = { NotiHistoryRepository(get(AppDatabase::class, null, null) as AppDatabase) }
