/*
 * Wires every dependency by hand. Each shared object is a lazy property built on first read, so
 * construction order follows the access chain rather than declaration order, and every consumer of
 * a property gets the same instance. Per-use objects such as use cases and some data sources are
 * built inline, so each view model gets fresh ones. AdvanceNewsApplication reads this graph for
 * field injection and MainActivity reads it for view models. All network objects share httpClient,
 * and background work shares scope.
 */
package com.bravevan.myapplication.di

import android.app.Application
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.bravevan.data.restructure.affiliateinfo.AffiliateInfoImp
import com.bravevan.data.restructure.firebase.UserServiceImpl
import com.bravevan.data.restructure.muid.BlueconicProfileIdImp
import com.bravevan.data.restructure.prefs.PrefsImp
import com.bravevan.data.restructure.repository.Auth0RepositoryImp
import com.bravevan.data.restructure.repository.ConfigurationRepositoryImp
import com.bravevan.data.restructure.repository.InterestRepositoryImp
import com.bravevan.data.restructure.repository.SearchRepositoryImp
import com.bravevan.domain.ads.pubMatic.PubMaticAd2Factory
import com.bravevan.domain.ads.taboola.TaboolaAd
import com.bravevan.domain.affiliateinfo.AffiliateInfo
import com.bravevan.domain.analytics.Analytics
import com.bravevan.domain.analytics.datadog.DataDog
import com.bravevan.domain.auth.LoginManger
import com.bravevan.domain.firebase.FirebaseTokenRepository
import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.domain.firebase.user.UserService
import com.bravevan.domain.interest.InterestTracker
import com.bravevan.domain.muid.BlueconicProfileId
import com.bravevan.domain.repository.Auth0Repository
import com.bravevan.domain.repository.ConfigurationRepository
import com.bravevan.domain.repository.InterestRepository
import com.bravevan.domain.repository.SearchRepository
import com.bravevan.domain.usecases.auth.CheckSubscriptionUseCase
import com.bravevan.domain.usecases.configuration.EnableSubscriptionUseCase
import com.bravevan.domain.usecases.configuration.GetAffiliateUrlUseCase
import com.bravevan.domain.usecases.configuration.GetSingleOfferUseCase
import com.bravevan.domain.usecases.configuration.GetSinglePromoUseCase
import com.bravevan.domain.usecases.configuration.GetTermIdUseCase
import com.bravevan.domain.usecases.configuration.StartAppUseCase
import com.bravevan.domain.usecases.readLater.CheckReadItLaterUseCase
import com.bravevan.domain.usecases.readLater.ToggleArticleUseCase
import com.bravevan.domain.usecases.stories.CheckStoryAudioUseCase
import com.bravevan.domain.usecases.stories.GetStoryByUseCase
import com.bravevan.events.NotificationsBus
import com.bravevan.firebase.campaign.CampaignRepository
import com.bravevan.firebase.campaign.PromotionManager
import com.bravevan.firebase.core.commands.MinArticleViewCommand
import com.bravevan.firebase.core.remoteConfig.AdvanceRemoteConfig
import com.bravevan.firebase.core.remoteConfig.RemoteConfigDataSource
import com.bravevan.myapplication.AdvanceNewsApplication
import com.bravevan.myapplication.AdvanceNewsApplication_MembersInjector
import com.bravevan.myapplication.mangers.category.CategoryManger
import com.bravevan.myapplication.mangers.network.NetworkConnectivityManager
import com.bravevan.myapplication.ui.articles.details.StoryDetailsViewModel_Factory
import com.bravevan.myapplication.ui.navigation.AppViewModel
import com.bravevan.myapplication.ui.navigation.ConfigurationViewModel_Factory
import com.bravevan.myapplication.ui.payment.SubscribeViewModel_Factory
import com.bravevan.myapplication.ui.setting.SettingsViewModel
import com.bravevan.networkcore.datasource.audio.RemoteAudioDataSource
import com.bravevan.networkcore.datasource.interest.RemoteInterestDataSource
import com.bravevan.networkcore.datasource.readlater.RemoteReadLaterDataSource
import com.bravevan.networkcore.datasource.search.RemoteSearchDataSource
import com.bravevan.payment.billing.revenuecat.RevenuecatRepository
import com.bravevan.payment.billing.revenuecat.RevenuecatRepositoryImp_Factory
import com.bravevan.payment.billing.revenuecat.command.CheckGlobalPianoSubscriberCommand
import com.bravevan.piano.data.PianoPurchaseRepository
import com.bravevan.piano.data.PianoRepository
import com.bravevan.piano.data.ValidateWithPianoCommand
import com.bravevan.piano.datasource.RemotePianoAccessDataSource
import com.bravevan.piano.datasource.RemotePianoPurchaseVerificationDataSource
import com.bravevan.piano.manger.PianoManger
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The app's object graph, in place of the component Dagger/Hilt would generate: singletons are
 * lazy, view models and RevenuecatRepositoryImp are built through their generated *_Factory
 * classes. The HTTP engine is a parameter so a run can hand in another one (ktor's MockEngine).
 */
class AppGraph(
    private val application: Application,
    engine: HttpClientEngine = OkHttp.create(),
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
) {
    /**
     * Built once, on first use, from the engine passed in. Every data source in the graph shares
     * this client, so the engine (OkHttp by default, or a test engine) decides how every request
     * is sent.
     */
    val httpClient: HttpClient by lazy {
        HttpClient(engine) {
            install(HttpTimeout)
            // Turns any unsuccessful status into an exception, which RemoteDataSource.safeCall
            // maps to AdvanceResult.Error. Without this, error bodies would be parsed as if they
            // were data.
            expectSuccess = true
        }
    }
    /**
     * One Prefs instance backs every object below that takes prefs, so state written through one
     * of them is what the others read.
     */
    val prefs: Prefs by lazy { PrefsImp(application) }
    val affiliateInfo: AffiliateInfo by lazy { AffiliateInfoImp(application) }
    /**
     * The single AdvanceRemoteConfig that StartAppUseCase updates is the same instance every
     * repository and view model reads, so fetched values reach all of them.
     */
    val advanceRemoteConfig by lazy { AdvanceRemoteConfig(application) }
    /**
     * LoginManger, AppViewModel and StoryDetailsViewModel share this one bus, so they all see the
     * same events.
     */
    val notificationsBus by lazy { NotificationsBus() }
    val configurationRepository: ConfigurationRepository by lazy { ConfigurationRepositoryImp(affiliateInfo, advanceRemoteConfig) }
    val auth0Repository: Auth0Repository by lazy { Auth0RepositoryImp(prefs) }
    val loginManger by lazy { LoginManger(prefs, notificationsBus) }
    val analytics by lazy { Analytics() }
    val dataDog by lazy { DataDog() }
    val workerFactory by lazy { HiltWorkerFactory() }
    val firebaseTokenRepository by lazy { FirebaseTokenRepository(prefs) }
    val networkConnectivityManager by lazy { NetworkConnectivityManager(application) }
    val categoryManger by lazy { CategoryManger() }
    val pubMaticAd2Factory by lazy { PubMaticAd2Factory(application) }
    val taboolaAd by lazy { TaboolaAd(application) }
    val pianoManger by lazy { PianoManger() }
    /**
     * CampaignRepository and StoryDetailsViewModel receive this same instance, and both count
     * through prefs.articleViewCount.
     */
    val minArticleViewCommand by lazy { MinArticleViewCommand(prefs) }
    val campaignRepository by lazy { CampaignRepository(prefs, advanceRemoteConfig, minArticleViewCommand) }
    val promotionManager by lazy { PromotionManager(prefs, advanceRemoteConfig) }
    val interestTracker by lazy { InterestTracker(prefs) }
    val remoteSearchDataSource by lazy { RemoteSearchDataSource(httpClient) }
    val remoteReadLaterDataSource by lazy { RemoteReadLaterDataSource(httpClient, affiliateInfo, auth0Repository) }
    /**
     * The interest data source is built inline and is held only by this repository.
     */
    val interestRepository: InterestRepository by lazy { InterestRepositoryImp(RemoteInterestDataSource(httpClient, affiliateInfo, auth0Repository)) }
    val pianoRepository by lazy {
        // This nested chain is built once: the verification source feeds the purchase repository,
        // which feeds ValidateWithPianoCommand, and all of it is reachable only through
        // PianoRepository.
        PianoRepository(prefs, ValidateWithPianoCommand(PianoPurchaseRepository(RemotePianoPurchaseVerificationDataSource(httpClient, affiliateInfo))))
    }
    val checkGlobalPianoSubscriberCommand by lazy {
        // revenuecatRepository and userService both use this one command instance.
        CheckGlobalPianoSubscriberCommand(CheckSubscriptionUseCase(RemotePianoAccessDataSource(httpClient, affiliateInfo, auth0Repository), prefs))
    }
    val revenuecatRepository: RevenuecatRepository by lazy {
        // get() builds the instance from the providers. Each Provider only defers to the graph's
        // lazy value, so the repository shares the graph's singletons, except GetTermIdUseCase,
        // which is new on each provider call.
        RevenuecatRepositoryImp_Factory.create(
            Provider { application },
            Provider { GetTermIdUseCase(configurationRepository) },
            Provider { checkGlobalPianoSubscriberCommand },
            Provider { pianoRepository },
            Provider { auth0Repository },
            Provider { affiliateInfo },
            Provider { prefs },
            Provider { advanceRemoteConfig },
            Provider { scope },
        ).get()
    }
    /**
     * userService depends on revenuecatRepository, pianoRepository and the subscriber command.
     * Injecting it at application start therefore builds most of the payment chain.
     */
    val userService: UserService by lazy {
        UserServiceImpl(
            CheckReadItLaterUseCase(remoteReadLaterDataSource, prefs),
            EnableSubscriptionUseCase(configurationRepository),
            prefs,
            pianoRepository,
            revenuecatRepository,
            loginManger,
            checkGlobalPianoSubscriberCommand,
            affiliateInfo,
            advanceRemoteConfig,
            scope,
        )
    }
    val searchRepository: SearchRepository by lazy {
        // initPubMaticAd2Factory runs inside the lazy initializer, so no caller can see the
        // repository before it has its ad factory.
        SearchRepositoryImp(remoteSearchDataSource, GetAffiliateUrlUseCase(configurationRepository), affiliateInfo, scope)
            .also { it.initPubMaticAd2Factory(pubMaticAd2Factory) }
    }
    val blueconicProfileId: BlueconicProfileId by lazy { BlueconicProfileIdImp() }

    fun inject(app: AdvanceNewsApplication) {
        // Fills AdvanceNewsApplication's @Inject fields. The Providers are positional arguments,
        // so their order must match the injector's create parameters.
        AdvanceNewsApplication_MembersInjector.create(
            Provider { userService },
            Provider { prefs },
            Provider { analytics },
            Provider { dataDog },
            Provider { affiliateInfo },
            Provider { workerFactory },
        ).injectMembers(app)
    }

    /**
     * Builds the app's five view models; StoryDetailsViewModel reads its arguments from the
     * SavedStateHandle of the creation extras.
     */
    val viewModelFactory = object : ViewModelProvider.Factory {
        // Chooses by exact class equality, so a subclass of a listed view model falls to the else
        // branch and throws IllegalArgumentException. Each branch builds the class it matched, so
        // the final cast to T agrees with modelClass. ViewModelProvider keeps the created instance
        // per owner.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = when (modelClass) {
            // Each ConfigurationViewModel gets a new StartAppUseCase with its own
            // RemoteConfigDataSource, but it writes into the shared advanceRemoteConfig.
            com.bravevan.myapplication.ui.navigation.ConfigurationViewModel::class.java -> ConfigurationViewModel_Factory.create(
                Provider { application },
                Provider { StartAppUseCase(RemoteConfigDataSource(httpClient, affiliateInfo), advanceRemoteConfig) },
                Provider { prefs },
                Provider { networkConnectivityManager },
                Provider { advanceRemoteConfig },
                Provider { firebaseTokenRepository },
            ).get()

            // Built directly; its bus is the shared one.
            AppViewModel::class.java ->
                AppViewModel(application, EnableSubscriptionUseCase(configurationRepository), firebaseTokenRepository, notificationsBus)

            // createSavedStateHandle needs the extras to carry the saved-state registry owner and
            // the view-model-store owner, as a ComponentActivity or Fragment supplies; otherwise
            // it throws. Use cases are new per view model, while managers, prefs and repositories
            // are the graph's shared ones.
            com.bravevan.myapplication.ui.articles.details.StoryDetailsViewModel::class.java -> StoryDetailsViewModel_Factory.create(
                Provider { extras.createSavedStateHandle() },
                Provider { userService },
                Provider { GetStoryByUseCase(remoteSearchDataSource, GetAffiliateUrlUseCase(configurationRepository), affiliateInfo) },
                Provider { CheckStoryAudioUseCase(RemoteAudioDataSource(httpClient, affiliateInfo)) },
                Provider { EnableSubscriptionUseCase(configurationRepository) },
                Provider { pianoManger },
                Provider { notificationsBus },
                Provider { taboolaAd },
                Provider { prefs },
                Provider { ToggleArticleUseCase(remoteReadLaterDataSource, prefs) },
                Provider { categoryManger },
                Provider { affiliateInfo },
                Provider { promotionManager },
                Provider { minArticleViewCommand },
                Provider { analytics },
                Provider { interestTracker },
                Provider { interestRepository },
                Provider { advanceRemoteConfig },
                Provider { advanceRemoteConfig },
                Provider { campaignRepository },
            ).get()

            // The offer and promo use cases read the shared configuration repository, so they see
            // whatever remote values are active when they are called.
            com.bravevan.myapplication.ui.payment.SubscribeViewModel::class.java -> SubscribeViewModel_Factory.create(
                Provider { GetSingleOfferUseCase(configurationRepository) },
                Provider { GetSinglePromoUseCase(configurationRepository) },
                Provider { affiliateInfo },
            ).get()

            // Shares userService and revenuecatRepository with the rest of the app, so the
            // settings screen reflects the same subscription and login state.
            SettingsViewModel::class.java -> SettingsViewModel(userService, revenuecatRepository)
            else -> throw IllegalArgumentException("Unknown view model $modelClass")
        } as T
    }
}
