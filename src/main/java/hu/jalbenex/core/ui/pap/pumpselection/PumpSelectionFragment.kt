/*
 * Reads "pumpStationId" and has PumpSelectionViewModel load that station's pump list. It renders
 * the list as one button per available pump, with the station name above. A tap wraps the station
 * and the pump in a PaymentBundle and navigates with it. A null state, while loading or after a
 * failure, shows no name and no buttons.
 */
package hu.jalbenex.core.ui.pap.pumpselection

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.viewmodel.BasePresenter
import base.BaseFragment
import extensions.appComponent
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.payment.PumpListResponse
import hu.jalbenex.core.databinding.FragmentPumpSelectionBinding
import hu.jalbenex.core.domain.model.pap.PaymentBundle

/** The pumps of the station ("pumpStationId"); the picked pump goes on to the fuel amount. */
class PumpSelectionFragment : BaseFragment<FragmentPumpSelectionBinding, PumpListResponse?>(FragmentPumpSelectionBinding::bind) {

    override val layoutId = R.layout.fragment_pump_selection

    /**
     * Each read goes back to the provider, which hands back the same instance stored for this
     * fragment.
     */
    private val viewModel: PumpSelectionViewModel
        get() = ViewModelProvider(this, appComponent().viewModelFactory())[PumpSelectionViewModel::class.java]

    override fun createPresenter(): BasePresenter<PumpListResponse?> = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads only while the state is null, so a recreated view keeps a loaded list but retries
        // after a failure; a missing id becomes an empty string.
        if (viewModel.state == null) viewModel.load(requireArguments().getString("pumpStationId").orEmpty())
    }

    override fun render(viewState: PumpListResponse?) {
        binding.stationName.text = viewState?.pumpStation?.name
        // Old buttons are removed first so repeated renders don't stack them.
        binding.pumps.removeAllViews()
        viewState?.fuelPumps.orEmpty().filter { it.available }.forEach { pump ->
            binding.pumps.addView(Button(requireContext()).apply {
                text = getString(R.string.pump_selection_pump, pump.pumpNumber, pump.fuels.joinToString())
                setOnClickListener {
                    // Buttons exist only when viewState was non-null, so the assertion holds
                    // inside this listener.
                    val paymentBundle = PaymentBundle(viewState!!.pumpStation, pump)
                    findNavController().navigate(R.id.action_pumpSelection_to_selectFuelAmount, bundleOf("paymentBundle" to paymentBundle))
                }
            })
        }
    }
}
