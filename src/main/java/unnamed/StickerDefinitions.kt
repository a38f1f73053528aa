package unnamed

/** Koin definition of the sticker repository: StickerDownloader over the sticker storage and files. */
object StickerRepositoryDefinition : (Scope, ParametersHolder) -> StickerRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StickerRepository =
        StickerDownloader(scope.get(StorageLocator::class, null, null), scope.get(FileRepository::class, null, null))
}

/** Koin definition of StickerListViewModel. */
object StickerListViewModelDefinition : (Scope, ParametersHolder) -> StickerListViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StickerListViewModel =
        StickerListViewModel(scope.get(StickerRepository::class, null, null))
}

/** Koin definition of StickerMenuViewModel. */
object StickerMenuViewModelDefinition : (Scope, ParametersHolder) -> StickerMenuViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StickerMenuViewModel = StickerMenuViewModel()
}
