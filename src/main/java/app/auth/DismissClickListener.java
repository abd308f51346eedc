/*
 * Click listener whose id, fixed at construction, selects how the stored target is closed. Id 0
 * hides a LoadingController's header, 1 dismisses a Dialog, 2 dismisses a
 * RateMyShoppingDialogFragment's dialog, and any other id acts on a
 * BcmRedeemOptionDetailsFragment's back-pressed dispatcher. The target must have the type its id
 * expects, or the cast throws.
 */
package app.auth;

import android.app.Dialog;
import android.view.View;

import hu.jalbenex.core.ui.ratemyshopping.RateMyShoppingDialogFragment;
import hu.jalbenex.core.ui.rewards.bcm.redeem.BcmRedeemOptionDetailsFragment;

public final class DismissClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public DismissClickListener(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                {
                    LoadingController loadingController = (LoadingController) this.target;
                    // A HideHeaderCallback for the same controller is passed as the completion
                    // action. Under Kotlin's $default convention the mask 1 marks the first
                    // argument as defaulted, so the false passed there is replaced by the declared
                    // default.
                    LoadingController.hide$default(loadingController, false, new HideHeaderCallback(loadingController), 1);
                    return;
                }
            case 1:
                ((Dialog) this.target).dismiss();
                return;
            case 2:
                {
                    Dialog dialog = ((RateMyShoppingDialogFragment) this.target).getDialog();
                    // getDialog returns null when the fragment currently has no dialog, and the
                    // click is then ignored.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return;
                }
            default:
                ((BcmRedeemOptionDetailsFragment) this.target).requireActivity().getOnBackPressedDispatcher().c();
                return;
        }
    }
}
