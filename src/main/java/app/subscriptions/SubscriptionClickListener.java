/*
 * A click listener that ignores the clicked view and runs a stored ClickAction, so all click
 * handling lives in that action.
 */
package app.subscriptions;

import android.view.View;

import hu.jalbenex.core.ui.profile.subscriptions.MySubscriptionsFragment.ClickAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SubscriptionClickListener implements View.OnClickListener {

    /**
     * The field is typed as Function0<Unit>, so storing the ClickAction here relies on ClickAction
     * being one.
     */
    public final Function0<Unit> action;

    public SubscriptionClickListener(ClickAction action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        action.invoke();
    }
}
