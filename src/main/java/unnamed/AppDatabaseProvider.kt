package unnamed

import com.ixdedex.status.data.local.AppDatabase

/**
 * Each call builds a new FileRepository. The cast throws unless an AppDatabase comes back.
 */
val AppDatabaseProvider: jv2.(k60) -> FileRepository = { FileRepository(get(AppDatabase::class, null, null) as AppDatabase) }

/** Each call builds a new ImgurRepository over the app's ImgurApi. */
val ImgurRepositoryProvider: jv2.(k60) -> ImgurRepository = { ImgurRepository(get(ImgurApi::class, null, null) as ImgurApi) }

/** Each call builds a new ConvertGifRepository. */
val ConvertGifRepositoryProvider: jv2.(k60) -> ConvertGifRepository = { ConvertGifRepository() }
