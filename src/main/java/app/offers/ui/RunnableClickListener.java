/*
 * Runs a stored no-argument function on every click and ignores the clicked view; the constructor
 * takes a DashboardLoyaltyCheckFunction and keeps it as a Function0.
 */
package app.offers.ui;

import android.view.View;

import kotlin.jvm.functions.Function0;

import app.dashboard.DashboardLoyaltyCheckFunction;

public final class RunnableClickListener implements View.OnClickListener {
    public final Function0 action;

    public RunnableClickListener(DashboardLoyaltyCheckFunction runnable) {
        this.action = runnable;
    }

    @Override
    public final void onClick(View view) {
        this.action.invoke();
    }
}
