/*
 * A click listener whose behavior is chosen by kind. With 0 it runs target as a Function0. With
 * any other value it treats target as a BcmRedeemSuccessFragment and navigates from it by
 * action_Gotobcmhome with no arguments.
 */
package app.ui2;

import android.view.View;

import navhost.NavControllerProvider;
import navigation.DialogNavigator;

import hu.jalbenex.core.R;
import hu.jalbenex.core.ui.rewards.bcm.redeem.BcmRedeemSuccessFragment;

import kotlin.jvm.functions.Function0;

@SuppressWarnings("all")
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Must agree with the type of target: 0 needs a Function0, any other value a
     * BcmRedeemSuccessFragment, or onClick throws ClassCastException.
     */
    public final int kind;

    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = (Object)target;
    }

    public final void onClick(View view) {
        Object target;
        switch(this.kind) {
            case 0:
                target = this.target;
                ((Function0) target).invoke();
                break;
            default:
                BcmRedeemSuccessFragment fragment = (BcmRedeemSuccessFragment)this.target;
                // The NavController is resolved from the fragment at click time, not at
                // construction.
                DialogNavigator.navigate(R.id.action_Gotobcmhome, NavControllerProvider.getNavController(fragment), null);
        }

    }
}
