package unnamed

import com.ixdedex.status.data.local.AppDatabase
import org.koin.core.parameter.DefinitionParameters as ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each call builds a new FileRepository. The cast throws unless an AppDatabase comes back.
 */
val AppDatabaseProvider: Scope.(ParametersHolder) -> FileRepository = { FileRepository(get(AppDatabase::class, null, null) as AppDatabase) }
