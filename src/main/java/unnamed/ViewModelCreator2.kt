package unnamed

/**
 * Koin scope factory — creates [MessagesRecoverViewModel] from the Koin DI container.
 */
val ViewModelCreator2 = { scope: Scope, it: ParametersHolder ->
    MessagesRecoverViewModel(scope.get<NotiHistoryRepository>())
}
