/*
 * Handles a chosen payment method: it builds PaymentParams from the site, station and pump in the
 * screen's navigation args, stores them in the view model, and then launches the payment-method
 * load.
 */
package app.fueling.nav

import hu.jalbenex.core.ui.pap.overview.FuelingOverviewFragment
import hu.jalbenex.core.ui.pap.overview.loadPaymentMethodsCoroutine
import params.PaymentParams
import app.viewmodel.launch

class FuelingPaymentSelectionHandler(
    private val fragment: FuelingOverviewFragment
) : (String) -> Unit {

    override fun invoke(payment: String) {
        val viewModel = fragment.viewModel
        val builder = PaymentParams.Builder(fragment.requireContext())
        builder.bundle.putString("siteId", fragment.navArgs.paymentBundle.station.id)
        val stationBuilder = builder.self
        stationBuilder.bundle.putString("stationId", fragment.navArgs.paymentBundle.stationId)
        val pumpBuilder = stationBuilder.self
        pumpBuilder.bundle.putInt("pumpId", fragment.navArgs.paymentBundle.pump.pumpNumber)
        viewModel.argsBundle = pumpBuilder.self.setPaymentMethod(payment).build()
        // argsBundle is set before the launch, and a missing selectedAmount is passed as 0.
        viewModel.launch { loadPaymentMethodsCoroutine(viewModel, fragment.navArgs.paymentBundle.selectedAmount ?: 0L) }
    }
}
