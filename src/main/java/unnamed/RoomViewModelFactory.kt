package unnamed

/**
 * Koin definition of [RoomViewModel]: the repository is looked up by type alone.
 */
val RoomViewModelFactory = { scope: Scope, _: ParametersHolder ->
    RoomViewModel(scope.get<NotiHistoryRepository>())
}
