/*
 * Takes a HasPinResponse and forwards it to the payment and billing view model inside a new
 * PinConfirmed event. It returns Unit so it can serve as a one-argument Kotlin callback.
 */
package app.payment.wiring;

import hu.jalbenex.core.data.network.model.payment.HasPinResponse;
import hu.jalbenex.core.ui.profile.paymentandbilling.PaymentAndBillingViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PinResponseCallback implements Function1 {
    public final PaymentAndBillingViewModel viewModel;

    public PinResponseCallback(PaymentAndBillingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast without a check, so any non-null value other than a HasPinResponse
        // throws ClassCastException.
        HasPinResponse hasPinResponse = (HasPinResponse) obj;
        PaymentAndBillingViewModel.PinConfirmed pinConfirmed = new PaymentAndBillingViewModel.PinConfirmed(hasPinResponse);
        viewModel.handleEvent(pinConfirmed);
        return Unit.INSTANCE;
    }
}
