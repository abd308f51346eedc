/*
 * One listener class serves two behaviours chosen by variant: 0 passes the agency of the holder's
 * bound item to a one-argument callback, and any other value reads a fuel amount from a fragment's
 * slider, stores it in the payment bundle, then runs an optional follow-up. The types of primary
 * and secondary depend on variant, so callers must pass matching types or the casts throw.
 */
package app.offers.ui;

import android.view.View;

import hu.jalbenex.core.domain.model.dashboard.AgencyData;
import hu.jalbenex.core.domain.model.pap.PaymentBundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.ui.adapter.AdapterDelegateScope;
import hu.jalbenex.core.ui.pap.selectfuelamount.SelectFuelAmountFragment;

public final class SwitchingClickListener implements View.OnClickListener {
    public final int variant;
    public final Object primary;
    public final Object secondary;

    public SwitchingClickListener(int i, Object obj, Object obj2) {
        this.variant = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    @Override
    public final void onClick(View view) {
        PaymentBundle paymentBundle;
        switch (this.variant) {
            // For variant 0, primary must be a Function1 and secondary the holder, whose item must
            // be AgencyData.
            case 0:
                ((Function1) this.primary).invoke(((AgencyData) ((AdapterDelegateScope) this.secondary).getItem()).getAgency());
                return;
            default:
                SelectFuelAmountFragment fuelingAmountListener = (SelectFuelAmountFragment) this.primary;
                float floatValue = fuelingAmountListener.slider.getFloatValue();
                if (fuelingAmountListener.isValid(floatValue)) {
                    // The amount is scaled to hundredths and rounded to the nearest whole number,
                    // so 25.5 becomes 2550; an invalid value changes nothing and skips the
                    // follow-up.
                    long rint = (long) (float) Math.rint(100.0f * floatValue);
                    paymentBundle = fuelingAmountListener.paymentBundle;
                    paymentBundle.setSelectedAmount(Long.valueOf(rint));
                    paymentBundle.setSelectedAmountStarred(fuelingAmountListener.amountFormatter.formatStarred(floatValue));
                    Function0 function0 = (Function0) this.secondary;
                    // The follow-up runs only after both bundle fields are set, and a null
                    // follow-up is skipped.
                    if (function0 != null) {
                        function0.invoke();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
