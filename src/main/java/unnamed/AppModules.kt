/*
 * Builds the app's dependency modules, each a dependencyModule block that registers
 * ServiceDefinition entries with its registry. Every entry gives the bound type, an optional
 * qualifier, the factory object that makes the instance, a DefinitionKind (Single or Factory), an
 * empty list and options from createOptions(false, false). Where one type is bound more than once
 * (HttpInterceptor, RemoteClient, RemoteApi), each binding carries a HeaderType or ImageHost
 * qualifier so the entries can be told apart. The sticker module also hands its three view-model
 * definitions to BeanRegistry.
 */
package unnamed

import com.ixdedex.status.HeaderType
import com.ixdedex.status.ImageHost

/**
 * Both entries here are unqualified (null qualifier) and Single, so each type has one binding in
 * this module.
 */
val coreModule = dependencyModule {
    registry.register(ServiceDefinition(registry, ImgurApi::class, null, ImgurServiceFactory, DefinitionKind.Single, emptyList(), createOptions(false, false)))
    registry.register(ServiceDefinition(registry, RemoteDataService::class, null, DownloadServiceFactory, DefinitionKind.Single, emptyList(), createOptions(false, false)))
}

val networkModule = dependencyModule {
    registry.register(ServiceDefinition(registry, NetworkService::class, null, SingletonCreator, DefinitionKind.Single, emptyList(), createOptions(false, false)))
    registry.register(ServiceDefinition(registry, DownloadRepository::class, null, StatusRepositoryFactory2, DefinitionKind.Single, emptyList(), createOptions(false, false)))
}

val headerModule = dependencyModule {
    registry.register(ServiceDefinition(registry, FacebookAdHelper::class, null, FacebookAdHelperFactory, DefinitionKind.Single, emptyList(), createOptions(false, false)))
    registry.register(ServiceDefinition(registry, AdViewHelper::class, null, AdViewHelperFactory, DefinitionKind.Single, emptyList(), createOptions(false, false)))
}

val downloadModule = dependencyModule {
    // All three bindings are for HttpInterceptor, so the HeaderType qualifier is the only field
    // that differs in their definitions apart from the factory.
    registry.register(ServiceDefinition(registry, HttpInterceptor::class, qualifierOf(HeaderType.HTTP_LOGGING), LoggingInterceptorFactory, DefinitionKind.Single, emptyList(), createOptions(false, false)))
    registry.register(ServiceDefinition(registry, HttpInterceptor::class, qualifierOf(HeaderType.IMGUR_HEADER), ImgurHeaderInterceptorFactory, DefinitionKind.Single, emptyList(), createOptions(false, false)))
    registry.register(ServiceDefinition(registry, HttpInterceptor::class, qualifierOf(HeaderType.ROCKY_HEADER), AppHeaderInterceptorFactory, DefinitionKind.Single, emptyList(), createOptions(false, false)))
}

val dataModule = dependencyModule {
    // The three RemoteClient bindings differ only by ImageHost qualifier and factory; IMGUR and
    // DOWNLOAD also appear as qualifiers for RemoteApi in viewModelModule.
    registry.register(ServiceDefinition(registry, RemoteClient::class, qualifierOf(ImageHost.IMGUR), ImgurClientFactory, DefinitionKind.Single, emptyList(), createOptions(false, false)))
    registry.register(ServiceDefinition(registry, RemoteClient::class, qualifierOf(ImageHost.ROCKY), OkHttpClientFactory, DefinitionKind.Single, emptyList(), createOptions(false, false)))
    registry.register(ServiceDefinition(registry, RemoteClient::class, qualifierOf(ImageHost.DOWNLOAD), HttpClientFactory, DefinitionKind.Single, emptyList(), createOptions(false, false)))
}

val viewModelModule = dependencyModule {
    registry.register(ServiceDefinition(registry, RemoteApi::class, qualifierOf(ImageHost.IMGUR), ImgurRemoteApiFactory, DefinitionKind.Single, emptyList(), createOptions(false, false)))
    registry.register(ServiceDefinition(registry, RemoteApi::class, qualifierOf(ImageHost.DOWNLOAD), DownloadRemoteApiFactory, DefinitionKind.Single, emptyList(), createOptions(false, false)))
}

val stickerModule = dependencyModule {
    // StorageLocator is marked Factory, unlike the Single repositories around it.
    registry.register(ServiceDefinition(registry, StorageLocator::class, null, CreateFactoryLambda, DefinitionKind.Factory, emptyList(), createOptions(false, false)))
    registry.register(ServiceDefinition(registry, StickerRepository::class, null, StickerRepositoryDefinition, DefinitionKind.Single, emptyList(), createOptions(false, false)))
    // The inner also call runs first and registers the definition with this module's registry;
    // also then returns that same definition object, which is what BeanRegistry.register receives.
    BeanRegistry.register(ServiceDefinition(registry, StickerListViewModel::class, null, StickerListViewModelDefinition, DefinitionKind.Factory, emptyList(), createOptions(false, false)).also { registry.register(it) })
    BeanRegistry.register(ServiceDefinition(registry, StickerMenuViewModel::class, null, StickerMenuViewModelDefinition, DefinitionKind.Factory, emptyList(), createOptions(false, false)).also { registry.register(it) })
    BeanRegistry.register(ServiceDefinition(registry, StickerDetailViewModel::class, null, StickerDetailViewModelFactory, DefinitionKind.Factory, emptyList(), createOptions(false, false)).also { registry.register(it) })
}
