/*
 * One click listener serving three screens, with the action chosen by kind. Kind 0 navigates up
 * from a SetupFlowIntroFragment, and kind 1 sends a back press for a CoreToolbar. Any other kind
 * navigates from a BcmRedeemSuccessFragment to the rewards screen.
 */
package app.ui.actions;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherOwner;

import androidx.navigation.NavController;
import navhost.NavControllerProvider;
import app.ui.CoroutineLauncher;

import android.content.Context;
import android.view.View;

import hu.jalbenex.core.ui.common.CoreToolbar;
import hu.jalbenex.core.ui.pap.setupflow.intro.SetupFlowIntroFragment;
import hu.jalbenex.core.ui.rewards.RewardsData;
import hu.jalbenex.core.ui.rewards.bcm.redeem.BcmRedeemSuccessFragment;

import loyalty.redeem.BcmRedeemSuccessToRewards;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    /**
     * Must be an instance of the class that the chosen kind casts to, or onClick throws
     * ClassCastException.
     */
    public final Object this$0;

    public ClickHandler(Object obj, int i) {
        this.kind = i;
        this.this$0 = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OnBackPressedDispatcherOwner componentOwner = null;
        Object obj = this.this$0;
        switch (this.kind) {
            case 0:
                NavControllerProvider.getNavController((SetupFlowIntroFragment) obj).navigateUp();
                break;
            case 1:
                int defaultValue = CoreToolbar.DEFAULT_VALUE;
                Context context = ((CoreToolbar) obj).getContext();
                // Back is dispatched only when the toolbar's context is an OnBackPressedDispatcherOwner
                // with a dispatcher. Otherwise the click does nothing.
                if (context instanceof OnBackPressedDispatcherOwner) {
                    componentOwner = (OnBackPressedDispatcherOwner) context;
                }
                if (componentOwner != null) {
                    OnBackPressedDispatcher onBackPressedDispatcher = componentOwner.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.onBackPressed();
                    }
                }
                break;
            default:
                NavController navController2 = NavControllerProvider.getNavController((BcmRedeemSuccessFragment) obj);
                // Rewards data carrying the START_DESTINATION_COUPONS key is wrapped in a
                // navigation direction and handed to CoroutineLauncher.navigate with null as the
                // last argument.
                RewardsData rewardsData = new RewardsData(null, "START_DESTINATION_COUPONS", 0, 23);
                CoroutineLauncher.navigate(navController2, new BcmRedeemSuccessToRewards(rewardsData), null);
                break;
        }
    }
}
