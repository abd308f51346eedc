/*
 * One click listener serves two fragments, chosen by action. Action 0 launches the agency consent
 * flow on an AgencyConsentFragment's presenter; every other value launches profile deactivation on
 * a ProfileDeactivationFragment's presenter.
 */
package campaign.consent

import android.view.View
import app.ui.BaseFragment
import hu.jalbenex.core.ui.agency.consent.AgencyConsentFragment
import hu.jalbenex.core.ui.profile.deactivation.ProfileDeactivationFragment
import hu.jalbenex.core.ui.profile.deactivation.ProfileDeactivationPresenter
import hu.jalbenex.core.ui.profile.deactivation.profileDeactivationCoroutine

class ClickActionListener(
    private val baseFragment: BaseFragment,
    private val action: Int
): View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The action and fragment must match: a pairing such as action 0 with another
                // fragment type throws ClassCastException on click.
                val fragment = baseFragment as AgencyConsentFragment
                val presenter = fragment.presenter
                // Campaign id and agency CRM id are read from the state at click time, so a null
                // CRM id picks the campaign-creation path.
                val state = fragment.stateHolder.value
                val consent = state.consent
                val campaignId = consent.campaignId
                val agencyCrmId = consent.agencyGame.agencyCrmId
                presenter.launch {
                    agencyConsentFlowCoroutine(presenter, agencyCrmId, campaignId)
                }
            }
            else -> {
                val fragment2 = baseFragment as ProfileDeactivationFragment
                val presenter2 = fragment2.presenter
                presenter2.launch {
                    profileDeactivationCoroutine(presenter2)
                }
            }
        }
    }
}
