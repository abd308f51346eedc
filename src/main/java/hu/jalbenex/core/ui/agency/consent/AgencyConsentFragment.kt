/*
 * Consent screen for an agency game. It reads the game from its arguments and shows the campaign
 * name. A presenter from the activity component's factory, scoped to this fragment, reports states
 * and one-off actions. The button is enabled only while the state is Idle. The registration
 * success action pops the screen, and any other action reveals the error view.
 */
package hu.jalbenex.core.ui.agency.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ui.BaseFragment
import campaign.consent.AgencyConsentPresenter
import campaign.consent.ClickActionListener
import campaign.consent.ViewState
import extensions.ActivityExtensions
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.loyalty.campaigns.AgencyGame

/** The agency game's terms (argument "agencyGame"); the button registers the member for the game. */
class AgencyConsentFragment : BaseFragment() {

    /** What the screen shows: the game to consent to. */
    data class State(val consent: AgencyGame)

    /**
     * Lazy, so the activity exists when it is first read. ViewModelProvider returns the same
     * presenter for this fragment across configuration changes.
     */
    val presenter by lazy {
        ViewModelProvider(this, ActivityExtensions.component(requireActivity()).viewModelFactory)[AgencyConsentPresenter::class.java]
    }

    /**
     * A Lazy holder rather than a delegate. The first read of .value casts the "agencyGame"
     * argument, which throws if the argument is missing or of another type.
     */
    val stateHolder = lazy { State(requireArguments().getSerializable("agencyGame") as AgencyGame) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_agency_consent, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The first read of the argument happens here, on every view creation.
        view.findViewById<TextView>(R.id.agencyConsentTitle).text = stateHolder.value.consent.campaignName
        val button = view.findViewById<View>(R.id.agencyConsentButton)
        button.setOnClickListener(ClickActionListener(this, 0))
        val error = view.findViewById<View>(R.id.agencyConsentError)
        // The first lambda receives each state and the second each action. Both are tied to the
        // view lifecycle.
        presenter.observe(viewLifecycleOwner, { button.isEnabled = it == ViewState.Idle }) {
            // The error view is shown but never hidden again on this view.
            if (it == AgencyConsentPresenter.RegistrationSuccessAction) findNavController().popBackStack()
            else error.visibility = View.VISIBLE
        }
    }
}
