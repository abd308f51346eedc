/*
 * Navigates from the payment and billing details screen to the PIN reset flow for fueling
 * payments, returning Unit so it can serve as a Kotlin callback.
 */
package app.payment.wiring;

import app.navigation.NavigationExtensions;

import hu.jalbenex.core.ui.pap.pin.reset.PinResetData;
import hu.jalbenex.core.ui.pap.setupflow.util.TypeOfPayment;
import hu.jalbenex.core.ui.profile.paymentandbilling.PaymentAndBillingDetailsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FuelingPinResetAction implements Function0 {
    public final PaymentAndBillingDetailsFragment fragment;

    public FuelingPinResetAction(PaymentAndBillingDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        androidx.navigation.NavController navController = navhost.NavControllerProvider.getNavController(fragment);
        // The payment type is the Fueling singleton, and the first PinResetData argument is false.
        PinResetData pinResetData = new PinResetData(false, TypeOfPayment.Fueling.INSTANCE);
        // Navigation goes through navigateSafely with a null third argument rather than calling
        // the NavController directly.
        NavigationExtensions.navigateSafely(navController, new PinResetNavigation(pinResetData), null);
        return Unit.INSTANCE;
    }
}
