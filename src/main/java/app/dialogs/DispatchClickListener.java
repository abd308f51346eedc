/*
 * Serves two unrelated clicks, chosen by kind. Kind 0 reports a refused consent to a
 * ConsentRequestDialogFragment and dismisses a Dialog. Any other kind passes the bound adapter
 * item, as an AutocompletePrediction, to a PredictionClickListener.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import hu.jalbenex.core.ui.consent.request.ConsentRequestDialogFragment;

import app.ui.adapter.AdapterDelegateScope;

import app.offers.ui.PredictionClickListener;

public final class DispatchClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick. target and payload must hold the types that branch casts them
     * to, or the click throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ConsentRequestDialogFragment this$0 = (ConsentRequestDialogFragment) target;

                // The fragment gets false before the dialog is dismissed.
                this$0.onConsentResult(false);
                ((Dialog) payload).dismiss();
                break;
            }
            default: {
                PredictionClickListener listener = (PredictionClickListener) target;
                // For non-zero kinds a null listener turns the click into a no-op.
                if (listener != null) {
                    listener.onPredictionClick((AutocompletePrediction) ((AdapterDelegateScope) payload).getItem());
                }
                break;
            }
        }
    }
}
