/*
 * Declares the app's dependency-injection definitions in six groups. Each group is an object that
 * is invoked with a MediaOptionsHolder and fills it with BeanDefinitions. Every registration
 * follows the same steps: read the holder's defaultSettings, build a BeanDefinition, then save the
 * definition back into those same settings. A BeanDefinition names the bound class, an optional
 * qualifier, the factory object that builds the instance, a ProviderScope and the holder's
 * options. The view-model group also passes each saved definition to BeanRegistry. AppModules2
 * exposes each group as its own module property, and the view-model factories resolve the
 * repositories, managers and state declared by the other groups.
 */
package unnamed

import com.ixdedex.status.data.local.AppDatabase
import com.ixdedex.status.data.remote.entities.enums.StatusListType
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Registers the database, the user-setting helper and the list state with ProviderScope.Single, so
 * every consumer that resolves one of these types gets the same instance. Because of this, each
 * StatusListViewModel built by StatusListViewModelDefinition shares one StatusListState.
 */
object DatabaseModuleDefinition : (MediaOptionsHolder) -> Unit {
    override fun invoke(mediaOptionsHolder: MediaOptionsHolder) {
        val databaseSettings = mediaOptionsHolder.defaultSettings
        // The null third argument leaves the definition unqualified, so a lookup by
        // AppDatabase::class alone finds it. Every definition in this file passes
        // createOptions(false, false) unchanged.
        val databaseDefinition = BeanDefinition(databaseSettings, AppDatabase::class, null, DatabaseProvider, ProviderScope.Single, emptyList(), mediaOptionsHolder.createOptions(false, false))
        // The definition is saved into the same settings object it was constructed with; keep the
        // constructor argument and the save target in step when adding entries.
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
 * Takes the holder and adds no definitions, so singleModule contributes nothing to the container.
 */
object SingleModuleDefinition : (MediaOptionsHolder) -> Unit {
    override fun invoke(mediaOptionsHolder: MediaOptionsHolder) {
    }
}

// Every definition here is flagged as a view model after it is saved.
object FactoryModuleDefinition : (MediaOptionsHolder) -> Unit {
    /**
     * Registers thirteen view models with ProviderScope.Factory, so unlike the Single definitions
     * in the other groups they are not shared. Each entry saves its definition before passing it
     * to BeanRegistry.register, and the same order is kept for every entry.
     */
    override fun invoke(c: MediaOptionsHolder) {
        val mainSettings = c.defaultSettings
        val mainDefinition = BeanDefinition(mainSettings, MainViewModel::class, null, StatusViewModelFactory, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        mainSettings.save(mainDefinition)
        BeanRegistry.register(mainDefinition)
        val splashSettings = c.defaultSettings
        val splashDefinition = BeanDefinition(splashSettings, AdDownloadViewModel::class, null, ViewModelCreator3, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        splashSettings.save(splashDefinition)
        BeanRegistry.register(splashDefinition)
        val premiumSettings = c.defaultSettings
        val premiumDefinition = BeanDefinition(premiumSettings, PremiumViewModel::class, null, PremiumViewModelFactory, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        premiumSettings.save(premiumDefinition)
        BeanRegistry.register(premiumDefinition)
        val messagesRecoverSettings = c.defaultSettings
        val messagesRecoverDefinition = BeanDefinition(messagesRecoverSettings, MessagesRecoverViewModel::class, null, ViewModelCreator2, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        messagesRecoverSettings.save(messagesRecoverDefinition)
        BeanRegistry.register(messagesRecoverDefinition)
        val notificationHistorySettings = c.defaultSettings
        val notificationHistoryDefinition = BeanDefinition(notificationHistorySettings, NotificationHistoryViewModel::class, null, StatusViewModelFactory2, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        notificationHistorySettings.save(notificationHistoryDefinition)
        BeanRegistry.register(notificationHistoryDefinition)
        val roomSettings = c.defaultSettings
        val roomDefinition = BeanDefinition(roomSettings, RoomViewModel::class, null, RoomViewModelFactory, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        roomSettings.save(roomDefinition)
        BeanRegistry.register(roomDefinition)
        val languageSettings = c.defaultSettings
        val languageDefinition = BeanDefinition(languageSettings, LanguageViewModel::class, null, LanguageViewModelDefinition, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        languageSettings.save(languageDefinition)
        BeanRegistry.register(languageDefinition)
        val statusListSettings = c.defaultSettings
        // StatusListViewModelDefinition reads a StatusListArgs from the first injection parameter
        // and uses its list type to pick the qualified StatusRepository registered in
        // StatusListModuleDefinition.
        val statusListDefinition = BeanDefinition(statusListSettings, StatusListViewModel::class, null, StatusListViewModelDefinition, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        statusListSettings.save(statusListDefinition)
        BeanRegistry.register(statusListDefinition)
        val statusViewModelSettings = c.defaultSettings
        val statusViewModelDefinition = BeanDefinition(statusViewModelSettings, StatusViewModel::class, null, StatusViewModelDefinition, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        statusViewModelSettings.save(statusViewModelDefinition)
        BeanRegistry.register(statusViewModelDefinition)
        val hotStatusViewModelSettings = c.defaultSettings
        val hotStatusViewModelDefinition = BeanDefinition(hotStatusViewModelSettings, HotStatusViewModel::class, null, ViewModelInitializer, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        hotStatusViewModelSettings.save(hotStatusViewModelDefinition)
        BeanRegistry.register(hotStatusViewModelDefinition)
        val whatsAppViewModelSettings = c.defaultSettings
        val whatsAppViewModelDefinition = BeanDefinition(whatsAppViewModelSettings, WhatsAppViewModel::class, null, WhatsAppViewModelDefinition, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        whatsAppViewModelSettings.save(whatsAppViewModelDefinition)
        BeanRegistry.register(whatsAppViewModelDefinition)
        val tikTokStorySettings = c.defaultSettings
        val tikTokStoryDefinition = BeanDefinition(tikTokStorySettings, TikTokStoryViewModel::class, null, TikTokStoryViewModelDefinition, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        tikTokStorySettings.save(tikTokStoryDefinition)
        BeanRegistry.register(tikTokStoryDefinition)

        val statusDetailViewModelSettings = c.defaultSettings
        val statusDetailViewModelDefinition = BeanDefinition(statusDetailViewModelSettings, StatusDetailViewModel::class, null, StatusDetailViewModelDefinition, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        statusDetailViewModelSettings.save(statusDetailViewModelDefinition)
        BeanRegistry.register(statusDetailViewModelDefinition)
    }
}

// Status repositories are told apart by a qualifier built from the list type.
object StatusListModuleDefinition : (MediaOptionsHolder) -> Unit {
    /**
     * Binds the same type, StatusRepository, four times with a different factory each time, so the
     * qualifier is the only thing that tells the definitions apart. A caller must pass named with
     * one of these four list types, as StatusListViewModelDefinition does with the listType from
     * its args.
     */
    override fun invoke(c: MediaOptionsHolder) {
        // The qualifier is built from the enum value itself, so a lookup that calls named on the
        // same StatusListType value produces a matching qualifier.
        val whatsAppQualifier = named(StatusListType.WHATSAPP)
        val whatsAppSettings = c.defaultSettings
        val whatsAppDefinition = BeanDefinition(whatsAppSettings, StatusRepository::class, whatsAppQualifier, WhatsAppStatusListFactory, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        whatsAppSettings.save(whatsAppDefinition)
        val downloadedQualifier = named(StatusListType.DOWNLOADED)
        val downloadedSettings = c.defaultSettings
        val downloadedDefinition = BeanDefinition(downloadedSettings, StatusRepository::class, downloadedQualifier, DownloadedStatusFactory, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        downloadedSettings.save(downloadedDefinition)
        // The SHORTS list type is served by RecommendedStatusFactory, so the qualifier and the
        // factory name differ; which factory serves which type is decided by this mapping, not by
        // the names.
        val shortsQualifier = named(StatusListType.SHORTS)
        val shortsSettings = c.defaultSettings
        val shortsDefinition = BeanDefinition(shortsSettings, StatusRepository::class, shortsQualifier, RecommendedStatusFactory, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        shortsSettings.save(shortsDefinition)
        val hotQualifier = named(StatusListType.HOT)
        val hotSettings = c.defaultSettings
        val hotDefinition = BeanDefinition(hotSettings, StatusRepository::class, hotQualifier, HotStatusFactory, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        hotSettings.save(hotDefinition)
    }
}

/**
 * Registers four repositories as unqualified Factory definitions, so each is found by its class
 * alone and is not shared like the Single definitions.
 */
object RepositoryModuleDefinition : (MediaOptionsHolder) -> Unit {
    override fun invoke(c: MediaOptionsHolder) {
        val fileSettings = c.defaultSettings
        // FileRepository is built by the object named AppDatabaseProvider; the binding is set by
        // this argument, not by the provider's name.
        val fileDefinition = BeanDefinition(fileSettings, FileRepository::class, null, AppDatabaseProvider, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        fileSettings.save(fileDefinition)
        val notiHistorySettings = c.defaultSettings
        val notiHistoryDefinition = BeanDefinition(notiHistorySettings, NotiHistoryRepository::class, null, NotiHistoryRepositoryFactory, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        notiHistorySettings.save(notiHistoryDefinition)
        val imgurSettings = c.defaultSettings
        val imgurDefinition = BeanDefinition(imgurSettings, ImgurRepository::class, null, ImgurRepositoryProvider, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        imgurSettings.save(imgurDefinition)
        val convertGifSettings = c.defaultSettings
        val convertGifDefinition = BeanDefinition(convertGifSettings, ConvertGifRepository::class, null, ConvertGifRepositoryProvider, ProviderScope.Factory, emptyList(), c.createOptions(false, false))
        convertGifSettings.save(convertGifDefinition)
    }
}

/**
 * The ad and billing managers and the ad repository use the Single scope, so the whole app shares
 * one instance of each.
 */
object DataSourceModuleDefinition : (MediaOptionsHolder) -> Unit {
    /**
     * StatusListViewModelDefinition resolves AdRepository and BillingManager from here, so every
     * view model it builds receives the same two instances.
     */
    override fun invoke(c: MediaOptionsHolder) {
        val appOpenAdSettings = c.defaultSettings
        val appOpenAdDefinition = BeanDefinition(appOpenAdSettings, AppOpenAdManager::class, null, AppOpenAdManagerFactory, ProviderScope.Single, emptyList(), c.createOptions(false, false))
        appOpenAdSettings.save(appOpenAdDefinition)
        val billingSettings = c.defaultSettings
        val billingDefinition = BeanDefinition(billingSettings, BillingManager::class, null, InAppBillingFactory, ProviderScope.Single, emptyList(), c.createOptions(false, false))
        billingSettings.save(billingDefinition)
        val adSettings = c.defaultSettings
        val adDefinition = BeanDefinition(adSettings, AdRepository::class, null, AdRepositoryFactory, ProviderScope.Single, emptyList(), c.createOptions(false, false))
        adSettings.save(adDefinition)
    }
}

/**
 * Each property hands one of the declaration objects above to module, so each group of definitions
 * becomes a separate module value; singleModule carries no definitions.
 */
object AppModules2 {
    val databaseModule: MediaOptionsHolder = module(moduleDeclaration = DatabaseModuleDefinition)
    val singleModule: MediaOptionsHolder = module(moduleDeclaration = SingleModuleDefinition)
    val factoryModule: MediaOptionsHolder = module(moduleDeclaration = FactoryModuleDefinition)
    /**
     * StatusListViewModelDefinition needs the definitions in listModule for its qualified
     * StatusRepository lookup.
     */
    val listModule: MediaOptionsHolder = module(moduleDeclaration = StatusListModuleDefinition)
    val repositoryModule: MediaOptionsHolder = module(moduleDeclaration = RepositoryModuleDefinition)
    val dataSourceModule: MediaOptionsHolder = module(moduleDeclaration = DataSourceModuleDefinition)
}
