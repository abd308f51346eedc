/*
 * Builds and holds the app's object graph by hand, in three kinds of member. Eager fields are
 * created in declaration order when the component is constructed. Lazy properties (network client,
 * auth, token refresh, sign-out, Marketing Cloud, customer interactor) are made on first read.
 * new* functions return a fresh interactor or repository on every call. Interactors come from
 * factory classes handed Providers, so apiServices, tokenRefresher and signOutHandler are read
 * only when those Providers are called, which keeps mutually referring objects from needing each
 * other at construction. The view model map merges each area's graph function; ViewModelFactory
 * serves it, and the inject functions copy shared objects into screens' fields.
 */
package component

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsManager
import app.api.mapping.BaseInteractor
import app.api.mapping.CardViewModelFactory
import app.api.mapping.CustomerCareRepository
import app.api.mapping.DashboardInteractor
import app.api.mapping.FuelingInteractor
import app.api.mapping.HistoryViewModelFactory
import app.api.mapping.HomeViewModelFactory
import app.api.mapping.LoyaltyInteractor
import app.api.mapping.LoyaltyRepository
import app.api.mapping.LoyaltyViewModelFactory
import app.api.mapping.OfferViewModelFactory
import app.api.mapping.PasswordResetRepository
import app.api.mapping.PaymentInteractor
import app.api.mapping.ProfileViewModelFactory
import app.api.mapping.RateMyShoppingMetadataRepository
import app.api.mapping.ReceiptViewModelFactory
import app.api.mapping.RewardsViewModelFactory
import app.api.mapping.SearchViewModelFactory
import app.api.mapping.SettingsViewModelFactory
import app.api.mapping.SignOutListener
import app.api.mapping.SubscriptionInteractor
import app.api.mapping.WalletViewModelFactory
import app.api.mapping.SignOutHandler
import app.api.mapping.SyncRepositoryFactory
import app.stationdetails.MoshiFactory
import app.auth.BiometricCrypto
import app.auth.IntentHandlerFactory
import app.auth.MarketingCloudManager
import app.auth.NotificationIntentProvider
import app.auth.SdkInitCallback
import app.auth.UrlIntentHandler
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import dagger.internal.Factory
import app.api.mapping.CustomerInteractor
import app.auth.LanguageManager
import app.auth.LiveValueHolder
import app.auth.RateTheAppHandler
import app.auth.TokenRefresher
import app.api.mapping.AuthRepository
import app.network.ApiServices
import app.network.AuthHeaderInterceptor
import app.network.UpgradeRequiredInterceptor
import app.persistence.PersistentDataSource
import app.security.SecureStorage
import app.viewmodel.ViewModelFactory
import com.squareup.moshi.Moshi
import diagnostics.Logger
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.reconsent.ReconsentViewModel
import hu.jalbenex.core.controller.loyaltycard.LoyaltyCardActivity
import hu.jalbenex.core.controller.main.MainActivity
import hu.jalbenex.core.controller.main.MainViewModel
import app.auth.MaintenanceStatus
import app.auth.ShortcutHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import facebook.FacebookManager
import fraud.FraudsterHelper
import setup.MinigameContent
import hu.jalbenex.core.controller.splash.SplashActivity
import javax.inject.Provider
import retrofit2.Retrofit

/**
 * The app's dependency graph, written by hand: it builds the shared objects once, serves the view
 * model factory and fills the screens' injected fields.
 */
open class CoreComponent(val application: CoreApplication) {

    /**
     * Eager and first, because persistentDataSource below takes it; property initializers run top
     * to bottom, so an eager field may use only those declared above it.
     */
    val analyticsManager = AnalyticsManager()
    val logger = Logger()
    /** The app's Moshi: the first commit's adapters and enum fallbacks, then Kotlin models read reflectively. */
    val moshi = MoshiFactory(null, 1).get() as Moshi
    /**
     * Declared before persistentDataSource and languageManager, both of which take it in their
     * constructors.
     */
    val secureStorage = SecureStorage(application)
    val persistentDataSource = PersistentDataSource(moshi, secureStorage, analyticsManager)
    val languageManager = LanguageManager(application, secureStorage)
    /**
     * Reads the persistent data source declared just above, so it must stay after it.
     */
    val rateTheAppHandler = RateTheAppHandler(persistentDataSource)

    /** The backend client, on the base URL of the app's settings. */
    val apiServices by lazy {
        // Lazy, so the base URL string and the interceptors are resolved only when the first
        // interactor or repository asks for the Retrofit instance or an API.
        ApiServices(
            application.getString(R.string.base_url),
            moshi,
            listOf(AuthHeaderInterceptor(application, persistentDataSource, languageManager), UpgradeRequiredInterceptor(application)),
        )
    }

    /** The state of the session token's refresh, which the main screen shows. */
    val tokenRefreshState = LiveValueHolder()
    /**
     * tokenRefresher takes authRepository, and authRepository's factory gets a Provider of
     * tokenRefresher; the lazy delegates and Providers defer each read until it is needed.
     */
    val tokenRefresher by lazy { TokenRefresher(persistentDataSource, tokenRefreshState, authRepository, languageManager) }
    val authRepository: AuthRepository by lazy {
        // Factory { signOutHandler } defers the sign-out handler, which itself reaches Marketing
        // Cloud and other objects, until the repository calls for it.
        WalletViewModelFactory(Factory { signOutHandler }, Provider { apiServices.authorizationApi }, contextProvider, retrofitProvider,
            tokenRefresherProvider, rateTheAppHandlerProvider, loggerProvider).get() as AuthRepository
    }

    // What every interactor needs for its service calls, which the factories below set after construction.
    private val contextProvider = Provider<Context> { application }
    /**
     * These are plain fields set in declaration order; the lazy blocks above may use them because
     * they run after construction, but no eager initializer above this line may.
     */
    private val retrofitProvider = Provider<Retrofit> { apiServices.retrofit }
    private val tokenRefresherProvider = Provider<TokenRefresher> { tokenRefresher }
    private val rateTheAppHandlerProvider = Provider<RateTheAppHandler> { rateTheAppHandler }
    private val signOutProvider = Provider<SignOutListener> { signOutHandler }
    private val loggerProvider = Provider<Logger> { logger }

    // A new interactor or repository on each call, built by its factory.
    fun newPaymentInteractor() = OfferViewModelFactory(Provider { apiServices.paymentApi }, Provider { persistentDataSource }, contextProvider,
        retrofitProvider, tokenRefresherProvider, rateTheAppHandlerProvider, signOutProvider, loggerProvider).get() as PaymentInteractor

    /**
     * Each new* call builds a new factory and a new object, so callers never share an instance
     * unless they keep it themselves.
     */
    fun newLoyaltyInteractor() = HomeViewModelFactory(Provider { apiServices.loyaltyApi }, Provider { persistentDataSource }, contextProvider,
        retrofitProvider, tokenRefresherProvider, rateTheAppHandlerProvider, signOutProvider, loggerProvider).get() as LoyaltyInteractor

    /**
     * Served by the same loyalty API as the loyalty interactor, but built by a different factory
     * into a DashboardInteractor.
     */
    fun newDashboardInteractor() = LoyaltyViewModelFactory(Provider { apiServices.loyaltyApi }, Provider { persistentDataSource }, contextProvider,
        retrofitProvider, tokenRefresherProvider, rateTheAppHandlerProvider, signOutProvider, loggerProvider).get() as DashboardInteractor

    /**
     * Takes three service APIs (payment, subscription, loyalty) along with the persistent data
     * source.
     */
    fun newSubscriptionInteractor() = RewardsViewModelFactory(Provider { apiServices.paymentApi }, Factory { apiServices.subscriptionApi },
        Provider { apiServices.loyaltyApi }, Provider { persistentDataSource }, contextProvider, retrofitProvider, tokenRefresherProvider,
        rateTheAppHandlerProvider, signOutProvider, loggerProvider).get() as SubscriptionInteractor

    /**
     * Gets the fueling and payment APIs but no persistent data source Provider, unlike the payment
     * and loyalty interactors.
     */
    fun newFuelingInteractor() = SettingsViewModelFactory(Factory { apiServices.fuelingApi }, Provider { apiServices.paymentApi }, contextProvider,
        retrofitProvider, tokenRefresherProvider, rateTheAppHandlerProvider, signOutProvider, loggerProvider).get() as FuelingInteractor

    /**
     * No persistent data source Provider is passed here, only the loyalty API and the common
     * service-call Providers.
     */
    fun newLoyaltyRepository() = HistoryViewModelFactory(Provider { apiServices.loyaltyApi }, contextProvider, retrofitProvider,
        tokenRefresherProvider, rateTheAppHandlerProvider, signOutProvider, loggerProvider).get() as LoyaltyRepository

    fun newPasswordResetRepository() = ReceiptViewModelFactory(Factory { apiServices.accountApi }, contextProvider, retrofitProvider,
        tokenRefresherProvider, rateTheAppHandlerProvider, signOutProvider, loggerProvider).get() as PasswordResetRepository

    fun newCustomerCareRepository() = SearchViewModelFactory(Factory { apiServices.customerCareApi }, contextProvider, retrofitProvider,
        tokenRefresherProvider, rateTheAppHandlerProvider, signOutProvider, loggerProvider).get() as CustomerCareRepository

    fun newRateMyShoppingMetadataRepository() = CardViewModelFactory(Factory { apiServices.rateMyShoppingApi }, contextProvider,
        retrofitProvider, tokenRefresherProvider, rateTheAppHandlerProvider, signOutProvider, loggerProvider).get() as RateMyShoppingMetadataRepository

    /** Sets the fields every interactor needs for its service calls, for the station repository, which no factory builds. */
    fun <T : BaseInteractor> wire(interactor: T): T = interactor.apply {
        context = application
        retroFit = apiServices.retrofit
        logger = this@CoreComponent.logger
        rateTheAppHandler = this@CoreComponent.rateTheAppHandler
        // A dagger.Lazy, so wiring does not create the token refresher; it is read when the
        // interactor first calls get() on it.
        tokenRefreshHelper = dagger.Lazy { tokenRefresher }
        // Reading signOutHandler here builds it on first use, if it was not already built.
        logOutInteractor = signOutHandler
    }

    /**
     * The one Marketing Cloud manager of the app. Made on first use, it configures the SDK with the
     * app's notification and URL hooks, and the SDK's ready status registers the push token and the
     * stored contact key.
     */
    val marketingCloudManager: MarketingCloudManager by lazy {
        // mainIntent is behind a Provider, so each use gets a new Intent rather than a shared one.
        val factory = IntentHandlerFactory(Provider { application }, Provider { persistentDataSource }, Factory { logger }, Provider { mainIntent() })
        (factory.get() as MarketingCloudManager).also {
            // Set before SFMCSdk.configure, so it is in place before the SDK can call back through
            // the hooks made from this manager.
            it.splashIntent = splashIntent()
            SFMCSdk.configure(application, NotificationIntentProvider(it), UrlIntentHandler(it), SdkInitCallback(it, 0))
        }
    }

    /** Clears the member's session, keys and analytics identity; built by SyncRepositoryFactory. */
    val signOutHandler: SignOutHandler by lazy {
        // The FacebookManager made by this Factory is a separate instance, not the facebookManager
        // property below.
        SyncRepositoryFactory(
            Factory { FacebookManager(application) }, Provider { application }, Provider { secureStorage },
            Provider { persistentDataSource }, Provider { marketingCloudManager }, Provider { BiometricCrypto }, Provider { analyticsManager },
        ).get() as SignOutHandler
    }

    /**
     * A new Intent on each call, so callers may add flags or extras without affecting each other.
     */
    fun splashIntent(): Intent = Intent(application, SplashActivity::class.java)

    fun mainIntent(): Intent = Intent(application, MainActivity::class.java)

    val fraudsterHelper by lazy { FraudsterHelper(persistentDataSource) }
    /**
     * The function reference passes mainIntent itself, so the helper can make a new intent
     * whenever it needs one.
     */
    val shortcutHelper by lazy { ShortcutHelper(application, ::mainIntent) }
    /**
     * Reads the Firebase Remote Config singleton, the same instance the maintenance presenter is
     * given.
     */
    val maintenanceStatus by lazy { MaintenanceStatus(FirebaseRemoteConfig.getInstance()) }
    val facebookManager by lazy { FacebookManager(application) }

    /**
     * Copies the component's shared objects into the activity's fields; it must run before the
     * activity reads any of them.
     */
    fun inject(activity: MainActivity) = activity.apply {
        persistentDataSource = this@CoreComponent.persistentDataSource
        fraudsterHelper = this@CoreComponent.fraudsterHelper
        // A fresh splash intent per injected activity.
        splashIntent = splashIntent()
        // A Provider, so each get() makes a new intent for the loyalty card screen.
        loyaltyCardIntent = Provider { Intent(application, LoyaltyCardActivity::class.java) }
        // A new MinigameContent for each injected activity.
        bottomNavInitializer = MinigameContent()
        // The same holder the token refresher writes to, so the main screen sees refresh state
        // changes.
        tokenRefreshStateLiveData = tokenRefreshState
        maintenanceConfigManager = maintenanceStatus
        shortcutHelper = this@CoreComponent.shortcutHelper
        analyticsManager = this@CoreComponent.analyticsManager
        facebookManager = this@CoreComponent.facebookManager
        logger = this@CoreComponent.logger
    }

    /**
     * Lazy and kept, so every screen and graph that reads customerInteractor shares one instance,
     * unlike the new* interactors.
     */
    val customerInteractor by lazy {
        ProfileViewModelFactory(Factory { apiServices.customerApi }, Provider { persistentDataSource }, contextProvider, retrofitProvider,
            tokenRefresherProvider, rateTheAppHandlerProvider, signOutProvider, loggerProvider).get() as CustomerInteractor
    }

    /**
     * Built during construction, after every eager field above it. On a key present in more than
     * one map, Map's plus keeps the entry of the later map, so the order of the sums decides which
     * provider a duplicate class gets.
     */
    private val viewModels: Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf<Class<out ViewModel>, Provider<ViewModel>>(
        ReconsentViewModel::class.java to Provider { ReconsentViewModel(customerInteractor) },
        MainViewModel::class.java to Provider { MainViewModel(persistentDataSource, customerInteractor) },
    ) + accountViewModels() + stationViewModels() + rewardViewModels() + profileViewModels() +
        dashboardViewModels() + inboxViewModels() + papViewModels() + papPaymentViewModels() +
        subscriptionViewModels() + pinViewModels()

    /**
     * The one factory every screen obtains, whether through the property or through
     * viewModelFactory().
     */
    val viewModelFactory = ViewModelFactory(viewModels)

    /**
     * Returns the stored instance rather than building a new factory.
     */
    fun viewModelFactory(): ViewModelFactory = viewModelFactory
}
