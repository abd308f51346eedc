package campaign.consent

/** The state of the agency-game consent screen. */
sealed interface AgencyConsentView

/** Loading while the registration runs, else Idle. */
sealed class ViewState : AgencyConsentView {
    object Loading : ViewState()
    object Idle : ViewState()
}
