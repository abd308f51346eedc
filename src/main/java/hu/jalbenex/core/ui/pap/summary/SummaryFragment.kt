/*
 * Runs the fueling summary screen. Each view creation binds the views, subscribes to the view
 * model's events and looks up the ongoing contract id. Only the first creation for a view model
 * also starts polling, or posts ClearAction when there is no contract. onUiEvent turns polling
 * events into title and details text, or into navigation to the polling error or timeout screen
 * carrying the remembered contract id.
 */
package hu.jalbenex.core.ui.pap.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.databinding.SummaryBinding
import app.navigation.navigateSafely
import app.ui.BaseFragment
import app.ui.summary.ActionSummaryToFuelingInfoTimeout
import app.ui.summary.ActionSummaryToPapPollingError
import app.ui.summary.ActionSummaryToTransaction
import app.ui.summary.ErrorToastOrHelpClickListener
import app.ui.summary.PollingStarted
import app.ui.summary.SummaryViewModel
import app.ui.summary.ToggleDetailsOrHelpClickListener
import app.ui.summary.runPolling
import app.viewmodel.UiEvent
import extensions.appComponent
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.pap.error.PapPollingErrorScreenConfig
import hu.jalbenex.core.ui.pap.fuelinginfo.timeout.FuelingInfoTimeOutData

/**
 * The summary of the member's ongoing fueling: it polls the fueling's state until it finishes and
 * then shows its transaction; a failed poll or one that runs out of time opens its error screen.
 */
class SummaryFragment : BaseFragment() {

    private val viewModel by lazy { ViewModelProvider(this, appComponent().viewModelFactory())[SummaryViewModel::class.java] }

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null whenever there is no view.
     */
    var binding: SummaryBinding? = null

    /**
     * Filled asynchronously, it stays null until the lookup ends or when there is no ongoing
     * contract. The error screens get whatever it holds when their event arrives.
     */
    private var contractId: String? = null

    fun presenter() = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_summary, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = SummaryBinding.bind(view).also { binding = it }
        binding.detailsButton.setOnClickListener(ToggleDetailsOrHelpClickListener(this, 0))
        binding.problemButton.setOnClickListener(ErrorToastOrHelpClickListener(this, 0))
        viewModel.observe(viewLifecycleOwner, {}, ::onUiEvent)
        // The flag lives in the view model, which outlives the view, so a recreated view does not
        // start a second polling. It is set before launching.
        if (!viewModel.isProcessing) {
            viewModel.isProcessing = true
            viewModel.launch {
                val id = viewModel.summaryPollingHelper.presenter.ongoingContractId().also { contractId = it }
                // With no contract id, ClearAction leads to the polling error screen with a null
                // id.
                if (id == null) viewModel.postQueuedEvent(SummaryViewModel.ClearAction) else runPolling(viewModel, id)
            }
        } else {
            viewModel.launch {
                contractId = viewModel.summaryPollingHelper.presenter.ongoingContractId()
            }
        }
    }

    private fun onUiEvent(event: UiEvent) {
        // Events that reach the fragment while it has no view are dropped.
        val binding = binding ?: return
        when (event) {
            PollingStarted -> binding.summaryTitle.setText(R.string.pap_summary_fueling)
            is ActionSummaryToTransaction -> with(event.transaction) {
                binding.summaryTitle.setText(R.string.pap_summary_finished)
                // The amount is read as hundredths: null counts as 0 and the division drops the
                // rest, so 12345 shows as 123.
                binding.detailsText.text = getString(R.string.pap_summary_details, stationName, pumpNumber, fuelName, liters, (amount ?: 0L) / 100)
                binding.problemButton.visibility = View.VISIBLE
            }
            SummaryViewModel.ClearAction ->
                findNavController().navigateSafely(ActionSummaryToPapPollingError(PapPollingErrorScreenConfig(contractId)), null)
            SummaryViewModel.InitialState ->
                findNavController().navigateSafely(ActionSummaryToFuelingInfoTimeout(FuelingInfoTimeOutData(contractId.orEmpty())), null)
        }
    }

    /** Shows [textRes] on the details button, with the icon [iconRes] after it. */
    fun updateDetailsButton(textRes: Int, iconRes: Int) {
        binding?.detailsButton?.setText(textRes)
        // The zeros leave the left, top and bottom drawables empty; the icon goes on the right.
        binding?.detailsButton?.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
