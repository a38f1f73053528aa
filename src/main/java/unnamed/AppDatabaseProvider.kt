package unnamed

import com.ixdedex.status.data.local.AppDatabase

/**
 * Each call builds a new FileRepository. The cast throws unless an AppDatabase comes back.
 */
val AppDatabaseProvider: jv2.(k60) -> FileRepository = { FileRepository(get(AppDatabase::class, null, null) as AppDatabase) }
