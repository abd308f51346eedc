/*
 * Reports a successful PIN reset to the payment and billing view model by sending it the
 * PinResetSucceeded singleton event. It returns Unit so it fits a Kotlin no-argument callback.
 */
package app.payment.wiring;

import hu.jalbenex.core.ui.profile.paymentandbilling.PaymentAndBillingViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PaymentResetCallback implements Function0 {
    public final PaymentAndBillingViewModel viewModel;

    public PaymentResetCallback(PaymentAndBillingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The same singleton instance is sent every time, so the event carries no data of its own.
        PaymentAndBillingViewModel.PinResetSucceeded pinResetSucceeded = PaymentAndBillingViewModel.PinResetSucceeded.INSTANCE;
        viewModel.handleEvent(pinResetSucceeded);
        return Unit.INSTANCE;
    }
}
