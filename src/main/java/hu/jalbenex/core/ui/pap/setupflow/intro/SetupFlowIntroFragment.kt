/*
 * Starts the pay-at-pump set-up. When the arguments carry a payment bundle, it goes straight on to
 * the fuel amount options with the same arguments and skips the rest of its set-up. Otherwise it
 * copies the presenter's states into stateHolder, gives the presenter the starting point, and
 * wires the start and close buttons.
 */
package hu.jalbenex.core.ui.pap.setupflow.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ui.BaseFragment
import app.ui.actions.ClickHandler
import app.ui.actions.IntroClickListener
import app.ui.actions.IntroData
import app.ui.actions.SetupFlowIntroPresenter
import app.ui.actions.ViewState
import extensions.appComponent
import hu.jalbenex.core.R

/** The start of pay at pump: what it is, and a button that starts the set-up. */
class SetupFlowIntroFragment : BaseFragment() {

    /**
     * Scoped to this fragment and built on first use, when the fragment is attached and
     * appComponent can be reached.
     */
    val presenter by lazy { ViewModelProvider(this, appComponent().viewModelFactory())[SetupFlowIntroPresenter::class.java] }

    /** The presenter's latest state. */
    val stateHolder = MutableLiveData<ViewState>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_setup_flow_intro, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A pump QR code already names the pump ("paymentBundle"): its fuel amount options come next.
        if (arguments?.containsKey("paymentBundle") == true) return findNavController().navigate(R.id.action_intro_to_selectFuelAmountOptions, arguments)
        // Each state lands in stateHolder; the empty second handler drops events.
        presenter.observe(viewLifecycleOwner, { stateHolder.value = it }, {})
        // A missing argument, or one of another type, falls back to DASHBOARD, because as? gives
        // null.
        val startingPoint = arguments?.getSerializable(ARG_STARTING_POINT) as? SetupFlowStartingPoint ?: SetupFlowStartingPoint.DASHBOARD
        presenter.updateState(IntroData(startingPoint))
        view.findViewById<View>(R.id.setupFlowIntroStart).setOnClickListener(IntroClickListener(this, 0))
        view.findViewById<View>(R.id.setupFlowIntroClose).setOnClickListener(ClickHandler(this, 0))
    }

    companion object {
        const val ARG_STARTING_POINT = "setupFlowStartingPoint"
    }
}
