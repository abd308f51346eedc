/*
 * A zero-argument callback whose kind decides what invoke does with the held target. Kind 0 runs a
 * wrapped Function0, and kind 1 confirms the action on a PinCreateFragment. Any other kind opens
 * the PIN reset screen from the biometrics PIN fragment, and every path returns Unit.
 */
package app.ui.settings;

import hu.jalbenex.core.ui.pap.pin.create.PinCreateFragment;
import hu.jalbenex.core.ui.pap.pin.reset.PinResetData;
import hu.jalbenex.core.ui.pap.pin.reset.PinResetFragment;
import hu.jalbenex.core.ui.pap.pin.usebiometric.PinInputForUseBiometricsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import payment.biometric.BiometricState;

public final class ActionThunk implements Function0 {
    public final int kind;
    public final Object $tmp0;

    public ActionThunk(Object obj, int i) {
        this.kind = i;
        this.$tmp0 = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function0) this.$tmp0).invoke();
                break;
            case 1:
                ((PinCreateFragment) this.$tmp0).onActionConfirmed();
                break;
            default:
                PinInputForUseBiometricsFragment pinInputForUseBiometricsFragment = (PinInputForUseBiometricsFragment) this.$tmp0;
                // The reset data gets false and the payment type from the fragment's current
                // biometric state, and that state value is dereferenced, so it must already be
                // set.
                PinResetData pinResetData = new PinResetData(false, ((BiometricState) pinInputForUseBiometricsFragment.biometricState.getValue()).paymentType);
                PinResetFragment.Starter.start(pinInputForUseBiometricsFragment, pinResetData);
                break;
        }
        return Unit.INSTANCE;
    }
}
