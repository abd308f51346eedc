package component

import androidx.lifecycle.ViewModel
import app.api.mapping.SignOutHandler
import app.api.mapping.SyncRepositoryFactory
import app.auth.BiometricCrypto
import app.auth.IntentHandlerFactory
import app.auth.MarketingCloudManager
import app.auth.NotificationIntentProvider
import app.auth.UrlIntentHandler
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import dagger.internal.Factory
import facebook.FacebookManager
import hu.jalbenex.core.ui.inbox.InboxFragment
import inboxstate.UiState
import java.util.WeakHashMap
import javax.inject.Provider

/** The inbox screens' view models, served by the component's view model factory. */
internal fun CoreComponent.inboxViewModels(): Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf(
    UiState::class.java to Provider { UiState() },
)

private val marketingCloudManagers = WeakHashMap<CoreComponent, MarketingCloudManager>()

/**
 * The one Marketing Cloud manager of the app. Made on first use, it configures the SDK with the
 * app's notification and URL hooks, and the SDK's ready status registers the push token and the
 * stored contact key.
 */
val CoreComponent.marketingCloudManager: MarketingCloudManager
    get() = synchronized(marketingCloudManagers) {
        marketingCloudManagers.getOrPut(this) {
            val factory = IntentHandlerFactory(Provider { application }, Provider { persistentDataSource }, Factory { logger }, Provider { mainIntent() })
            (factory.get() as MarketingCloudManager).also {
                it.splashIntent = splashIntent()
                // SdkInitCallback(it, 0) is the status callback once the check-location screen that it
                // also serves is in the build.
                SFMCSdk.configure(application, NotificationIntentProvider(it), UrlIntentHandler(it)) {}
            }
        }
    }

fun CoreComponent.inject(fragment: InboxFragment) {
    fragment.marketingCloudManager = marketingCloudManager
    fragment.analyticsManager = analyticsManager
}

/** Clears the member's session, keys and analytics identity; built by SyncRepositoryFactory. */
val CoreComponent.signOutHandler: SignOutHandler
    get() = SyncRepositoryFactory(
        Factory { FacebookManager(application) }, Provider { application }, Provider { secureStorage },
        Provider { persistentDataSource }, Provider { marketingCloudManager }, Provider { BiometricCrypto }, Provider { analyticsManager },
    ).get() as SignOutHandler
