package campaign.consent

import app.analytics.AnalyticsManager
import analytics.events.AgencyRegistrationEvent
import app.facebook.FacebookManager
import app.persistence.PersistentDataSource
import app.viewmodel.BasePresenter
import app.viewmodel.UiEvent
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashReporter
import x7.t_2
import y7.p_2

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
            // Logs only when t_2.q is set; a Throwable there goes to CrashReporter, so the success
            // event is still sent.
            if (t_2.q.get()) {
                val logger = p_2(facebookManager.context, null)
                if (!CrashReporter.isObjectCrashing(logger)) {
                    try {
                        logger.d(null, "fb_mobile_agency_game_registered")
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
