package unnamed

import com.ixdedex.status.data.local.AppDatabase

/**
 * Each call builds a new FileRepository. The cast throws unless an AppDatabase comes back.
 */
val AppDatabaseProvider: Scope.(ParametersHolder) -> FileRepository = { FileRepository(get(AppDatabase::class, null, null) as AppDatabase) }

/** Each call builds a new ImgurRepository over the app's ImgurApi. */
val ImgurRepositoryProvider: Scope.(ParametersHolder) -> ImgurRepository = { ImgurRepository(get(ImgurApi::class, null, null) as ImgurApi) }

/** Each call builds a new ConvertGifRepository. */
val ConvertGifRepositoryProvider: Scope.(ParametersHolder) -> ConvertGifRepository = { ConvertGifRepository() }
