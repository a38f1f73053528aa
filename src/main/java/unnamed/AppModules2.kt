package unnamed

import com.ixdedex.status.data.local.AppDatabase
import com.ixdedex.status.data.remote.entities.enums.StatusListType
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Registers three shared instances. With the Single scope every lookup of these types gets the
 * same object. StatusListViewModelDefinition depends on UserSettingHelper and StatusListState from
 * here.
 */
object DatabaseModuleDefinition : (MediaOptionsHolder) -> Unit {
    override fun invoke(mediaOptionsHolder: MediaOptionsHolder) {
        val databaseSettings = mediaOptionsHolder.defaultSettings
        // The null qualifier means this is the one unnamed binding for AppDatabase. The empty list
        // adds no secondary types to bind.
        val databaseDefinition = BeanDefinition(databaseSettings, AppDatabase::class, null, DatabaseProvider, ProviderScope.Single, emptyList(), mediaOptionsHolder.createOptions(false, false))
        databaseSettings.save(databaseDefinition)
        val userSettingSettings = mediaOptionsHolder.defaultSettings
        val userSettingDefinition = BeanDefinition(userSettingSettings, UserSettingHelper::class, null, UserSettingHelperFactory, ProviderScope.Single, emptyList(), mediaOptionsHolder.createOptions(false, false))
        userSettingSettings.save(userSettingDefinition)
        val listStateSettings = mediaOptionsHolder.defaultSettings
        val listStateDefinition = BeanDefinition(listStateSettings, StatusListState::class, null, StatusListStateFactory, ProviderScope.Single, emptyList(), mediaOptionsHolder.createOptions(false, false))
        listStateSettings.save(listStateDefinition)
    }
}

/**
 * ConfigProvider is its only definition and also uses the Single scope.
 */
object SingleModuleDefinition : (MediaOptionsHolder) -> Unit {
    override fun invoke(mediaOptionsHolder: MediaOptionsHolder) {
        val configSettings = mediaOptionsHolder.defaultSettings
        val configDefinition = BeanDefinition(configSettings, ConfigProvider::class, null, ConfigProviderFactory, ProviderScope.Single, emptyList(), mediaOptionsHolder.createOptions(false, false))
        configSettings.save(configDefinition)
    }
}

// Every definition here is flagged as a view model after it is saved.
object FactoryModuleDefinition : (MediaOptionsHolder) -> Unit {
    /**
     * The Factory scope gives each request a new view model instance. Every entry saves its
     * definition first and only then registers it.
     */
    override fun invoke(c: MediaOptionsHolder) {
        val mainSettings = c.defaultSettings
        // StatusListViewModelDefinition needs a StatusListArgs parameter at lookup time. Requests
        // without it cannot build a StatusListViewModel.
        val mainDefinition = BeanDefinition(mainSettings, MainViewModel::class, null, MainViewModelDefinition, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        mainSettings.save(mainDefinition)
        BeanRegistry.register(mainDefinition)
        val homeSettings = c.defaultSettings
        val homeDefinition = BeanDefinition(homeSettings, HomeViewModel::class, null, HomeViewModelDefinition, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        homeSettings.save(homeDefinition)
        BeanRegistry.register(homeDefinition)
        val pagerSettings = c.defaultSettings
        val pagerDefinition = BeanDefinition(pagerSettings, StatusPagerViewModel::class, null, StatusPagerViewModelDefinition, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        pagerSettings.save(pagerDefinition)
        BeanRegistry.register(pagerDefinition)
        val statusListSettings = c.defaultSettings
        val statusListDefinition = BeanDefinition(statusListSettings, StatusListViewModel::class, null, StatusListViewModelDefinition, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        statusListSettings.save(statusListDefinition)
        BeanRegistry.register(statusListDefinition)
        val settingsSettings = c.defaultSettings
        val settingsDefinition = BeanDefinition(settingsSettings, SettingsViewModel::class, null, SettingsViewModelDefinition, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        settingsSettings.save(settingsDefinition)
        BeanRegistry.register(settingsDefinition)
        val viewerSettings = c.defaultSettings
        val viewerDefinition = BeanDefinition(viewerSettings, StatusViewerViewModel::class, null, StatusViewerViewModelDefinition, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        viewerSettings.save(viewerDefinition)
        BeanRegistry.register(viewerDefinition)
        val shortsSettings = c.defaultSettings
        val shortsDefinition = BeanDefinition(shortsSettings, ShortsViewModel::class, null, ShortsViewModelDefinition, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        shortsSettings.save(shortsDefinition)
        BeanRegistry.register(shortsDefinition)
        val savedSettings = c.defaultSettings
        val savedDefinition = BeanDefinition(savedSettings, SavedStatusViewModel::class, null, SavedStatusViewModelDefinition, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        savedSettings.save(savedDefinition)
        BeanRegistry.register(savedDefinition)
        val premiumSettings = c.defaultSettings
        val premiumDefinition = BeanDefinition(premiumSettings, PremiumViewModel::class, null, PremiumViewModelDefinition, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        premiumSettings.save(premiumDefinition)
        BeanRegistry.register(premiumDefinition)
        val languageSettings = c.defaultSettings
        val languageDefinition = BeanDefinition(languageSettings, LanguageViewModel::class, null, LanguageViewModelDefinition, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        languageSettings.save(languageDefinition)
        BeanRegistry.register(languageDefinition)
        val previewSettings = c.defaultSettings
        val previewDefinition = BeanDefinition(previewSettings, StatusPreviewViewModel::class, null, StatusPreviewViewModelDefinition, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        previewSettings.save(previewDefinition)
        BeanRegistry.register(previewDefinition)
        val appOpenAdSettings = c.defaultSettings
        val appOpenAdDefinition = BeanDefinition(appOpenAdSettings, AppOpenAdViewModel::class, null, AppOpenAdViewModelDefinition, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        appOpenAdSettings.save(appOpenAdDefinition)
        BeanRegistry.register(appOpenAdDefinition)
        val favoritesSettings = c.defaultSettings
        val favoritesDefinition = BeanDefinition(favoritesSettings, FavoritesViewModel::class, null, FavoritesViewModelDefinition, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        favoritesSettings.save(favoritesDefinition)
        BeanRegistry.register(favoritesDefinition)
        val tutorialSettings = c.defaultSettings
        val tutorialDefinition = BeanDefinition(tutorialSettings, TutorialViewModel::class, null, TutorialViewModelDefinition, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        tutorialSettings.save(tutorialDefinition)
        BeanRegistry.register(tutorialDefinition)
        val notificationHistorySettings = c.defaultSettings
        val notificationHistoryDefinition = BeanDefinition(notificationHistorySettings, NotificationHistoryViewModel::class, null, NotificationHistoryViewModelDefinition, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        notificationHistorySettings.save(notificationHistoryDefinition)
        BeanRegistry.register(notificationHistoryDefinition)
        val permissionSettings = c.defaultSettings
        val permissionDefinition = BeanDefinition(permissionSettings, PermissionViewModel::class, null, PermissionViewModelDefinition, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        permissionSettings.save(permissionDefinition)
        BeanRegistry.register(permissionDefinition)
        val searchSettings = c.defaultSettings
        val searchDefinition = BeanDefinition(searchSettings, SearchViewModel::class, null, SearchViewModelDefinition, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        searchSettings.save(searchDefinition)
        BeanRegistry.register(searchDefinition)
        val onboardingSettings = c.defaultSettings
        val onboardingDefinition = BeanDefinition(onboardingSettings, OnboardingViewModel::class, null, OnboardingViewModelDefinition, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        onboardingSettings.save(onboardingDefinition)
        BeanRegistry.register(onboardingDefinition)
    }
}

// Status repositories are told apart by a qualifier built from the list type.
object StatusListModuleDefinition : (MediaOptionsHolder) -> Unit {
    override fun invoke(c: MediaOptionsHolder) {
        // StatusListViewModelDefinition looks repositories up with named(listType). A list type
        // resolves only if it gets a matching qualified binding here; the shown types are
        // WHATSAPP, DOWNLOADED, SHORTS and HOT.
        val whatsAppQualifier = named(StatusListType.WHATSAPP)
        val whatsAppSettings = c.defaultSettings
        // All four bindings share the StatusRepository type, so only the qualifier picks which
        // factory runs.
        val whatsAppDefinition = BeanDefinition(whatsAppSettings, StatusRepository::class, whatsAppQualifier, WhatsAppStatusListFactory, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        whatsAppSettings.save(whatsAppDefinition)
        val downloadedQualifier = named(StatusListType.DOWNLOADED)
        val downloadedSettings = c.defaultSettings
        val downloadedDefinition = BeanDefinition(downloadedSettings, StatusRepository::class, downloadedQualifier, DownloadedStatusFactory, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        downloadedSettings.save(downloadedDefinition)
        val shortsQualifier = named(StatusListType.SHORTS)
        val shortsSettings = c.defaultSettings
        val shortsDefinition = BeanDefinition(shortsSettings, StatusRepository::class, shortsQualifier, RecommendedStatusFactory, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        shortsSettings.save(shortsDefinition)
        val hotQualifier = named(StatusListType.HOT)
        val hotSettings = c.defaultSettings
        val hotDefinition = BeanDefinition(hotSettings, StatusRepository::class, hotQualifier, HotStatusFactory, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        hotSettings.save(hotDefinition)
        // Unlike the per-type repositories, the cache repository is unqualified. It resolves
        // without knowing a list type.
        val cacheSettings = c.defaultSettings
        val cacheDefinition = BeanDefinition(cacheSettings, StatusCacheRepository::class, null, StatusCacheRepositoryFactory, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        cacheSettings.save(cacheDefinition)
    }
}

/**
 * The Factory scope gives each lookup of these repositories a fresh instance rather than a shared
 * one.
 */
object RepositoryModuleDefinition : (MediaOptionsHolder) -> Unit {
    override fun invoke(c: MediaOptionsHolder) {
        val fileSettings = c.defaultSettings
        val fileDefinition = BeanDefinition(fileSettings, FileRepository::class, null, AppDatabaseProvider, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        fileSettings.save(fileDefinition)
        val statusInfoSettings = c.defaultSettings
        val statusInfoDefinition = BeanDefinition(statusInfoSettings, StatusInfoRepository::class, null, ViewModelFactoryInit, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        statusInfoSettings.save(statusInfoDefinition)
        val storageSettings = c.defaultSettings
        val storageDefinition = BeanDefinition(storageSettings, StorageLocator::class, null, CreateFactoryLambda, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        storageSettings.save(storageDefinition)
        val useCaseSettings = c.defaultSettings
        val useCaseDefinition = BeanDefinition(useCaseSettings, StatusUseCase::class, null, StatusUseCaseFactory, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        useCaseSettings.save(useCaseDefinition)
        val notiHistorySettings = c.defaultSettings
        val notiHistoryDefinition = BeanDefinition(notiHistorySettings, NotiHistoryRepository::class, null, NotiHistoryRepositoryFactory, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        notiHistorySettings.save(notiHistoryDefinition)
    }
}

/**
 * The ad and billing managers use the Single scope, so the whole app shares one instance of each.
 */
object DataSourceModuleDefinition : (MediaOptionsHolder) -> Unit {
    override fun invoke(c: MediaOptionsHolder) {
        val appOpenAdSettings = c.defaultSettings
        val appOpenAdDefinition = BeanDefinition(appOpenAdSettings, AppOpenAdManager::class, null, AppOpenAdManagerFactory, ProviderScope.Single, emptyList(), c.createOptions(false, false))
        appOpenAdSettings.save(appOpenAdDefinition)
        val billingSettings = c.defaultSettings
        val billingDefinition = BeanDefinition(billingSettings, BillingManager::class, null, InAppBillingFactory, ProviderScope.Single, emptyList(), c.createOptions(false, false))
        billingSettings.save(billingDefinition)
    }
}

/**
 * Kotlin runs these initializers once, when AppModules2 is first accessed. Each module then wraps
 * the matching declaration object.
 */
object AppModules2 {
    val databaseModule: MediaOptionsHolder = module(moduleDeclaration = DatabaseModuleDefinition)
    val singleModule: MediaOptionsHolder = module(moduleDeclaration = SingleModuleDefinition)
    val factoryModule: MediaOptionsHolder = module(moduleDeclaration = FactoryModuleDefinition)
    val listModule: MediaOptionsHolder = module(moduleDeclaration = StatusListModuleDefinition)
    val repositoryModule: MediaOptionsHolder = module(moduleDeclaration = RepositoryModuleDefinition)
    val dataSourceModule: MediaOptionsHolder = module(moduleDeclaration = DataSourceModuleDefinition)
}
