package campaign.consent

import app.analytics.AnalyticsManager
import analytics.events.AgencyRegistrationEvent
import facebook.FacebookManager
import app.persistence.PersistentDataSource
import app.viewmodel.BasePresenter
import app.viewmodel.UiEvent
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashReporter
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger

class AgencyConsentPresenter(
    val agencyConsentPresenter: InteractorBundle,
    val persistentDataSource: PersistentDataSource,
    val analyticsManager: AnalyticsManager,
    val facebookManager: FacebookManager
) : BasePresenter<AgencyConsentView>(ViewState.Idle) {


    /**
     * Sent when the agency game registration succeeded.
     */
    object RegistrationSuccessAction : UiEvent

    /**
     * Sent when the agency game registration failed.
     */
    object RegistrationFailedAction : UiEvent

    companion object {
        /**
         * Common success step for every flow path: tracks analytics, logs the Facebook event,
         * invalidates offline loyalty data, then notifies the view.
         */
        fun registerAgency(presenter: AgencyConsentPresenter) {
            presenter.analyticsManager.logEvent(AgencyRegistrationEvent(true))
            val facebookManager = presenter.facebookManager
            // Logs only when the Facebook SDK is initialized; a Throwable there goes to CrashReporter, so the success
            // event is still sent.
            if (FacebookSdk.isInitialized()) {
                val logger = AppEventsLogger.newLogger(facebookManager.context)
                if (!CrashReporter.isObjectCrashing(logger)) {
                    try {
                        logger.logEvent("fb_mobile_agency_game_registered")
                    } catch (e: Throwable) {
                        CrashReporter.handleThrowable(e, logger)
                    }
                }
            }

            presenter.persistentDataSource.markLoyaltyOfflineDataInvalid()
            presenter.postQueuedEvent(RegistrationSuccessAction)
        }
    }
}
