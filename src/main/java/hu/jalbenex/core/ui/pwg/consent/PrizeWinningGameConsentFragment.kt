/*
 * Shows the prize-winning game's consent screen, filled from its navigation arguments, and hands
 * consent-button taps to ConsentButtonClickListener. It also reacts to
 * PrizeWinningGameConsentViewModel's states and events. The button is enabled only while the state
 * equals DefaultConsentState. The Consented event pops this screen off the back stack; any other
 * event shows the error view.
 */
package hu.jalbenex.core.ui.pwg.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.consent.ConsentButtonClickListener
import app.consent.DefaultConsentState
import app.consent.PrizeWinningGameConsentFragmentArgs
import app.ui.BaseFragment
import extensions.ActivityExtensions
import hu.jalbenex.core.R

/** The prize-winning game's terms; the consent button enters the member, then the screen closes. */
class PrizeWinningGameConsentFragment : BaseFragment() {

    /**
     * Obtained from the activity component's view-model factory and scoped to this fragment. It is
     * declared as ViewModel, so it is cast where it is observed.
     */
    val viewModel: ViewModel by lazy {
        ViewModelProvider(this, ActivityExtensions.component(requireActivity()).viewModelFactory)[PrizeWinningGameConsentViewModel::class.java]
    }

    val args by lazy { PrizeWinningGameConsentFragmentArgs.fromBundle(requireArguments()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_prize_winning_game_consent, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The title is the campaign name from the game data passed in the arguments.
        view.findViewById<TextView>(R.id.pwgConsentTitle).text = args.prizeWinningGameData.campaignName
        val button = view.findViewById<View>(R.id.pwgConsentButton)
        button.setOnClickListener(ConsentButtonClickListener(this))
        val error = view.findViewById<View>(R.id.pwgConsentError)
        (viewModel as PrizeWinningGameConsentViewModel).observe(viewLifecycleOwner, { button.isEnabled = it == DefaultConsentState }) {
            // Any event other than Consented, such as ConsentFailed, reveals the error view;
            // nothing here hides it again.
            if (it == PrizeWinningGameConsentViewModel.Consented) findNavController().popBackStack()
            else error.visibility = View.VISIBLE
        }
    }
}
