/*
 * On a click, sends a user activity's transaction id, transaction type, the holder's details
 * button, a mobile-payment flag and the payment status to the owning holder's onDetailsTap
 * callback.
 */
package app.offers.ui;

import android.view.View;

import hu.jalbenex.core.data.network.model.loyalty.activity.PaymentMethod;
import hu.jalbenex.core.domain.model.UserActivity;

public final class TransactionDetailsClickListener implements View.OnClickListener {
    public final UserActivity activity;
    public final RecentActivityViewHolder owner;

    public TransactionDetailsClickListener(UserActivity userActivity, RecentActivityViewHolder recentActivityViewHolder) {
        this.activity = userActivity;
        this.owner = recentActivityViewHolder;
    }

    @Override
    public final void onClick(View view) {
        UserActivity userActivity = this.activity;
        String transactionId = userActivity.getTransactionId();
        // Activities without a transaction id ignore the click, so the callback never gets a null
        // id.
        if (transactionId != null) {
            RecentActivityViewHolder recentActivityViewHolder = this.owner;
            // The boolean is true only when the payment method is MOBILE_PAYMENT; the method is
            // read twice, once more for its transaction type.
            recentActivityViewHolder.getOnDetailsTap().invoke(transactionId, userActivity.getPaymentMethod().getTransactionType(), recentActivityViewHolder.getDetailsButton(), Boolean.valueOf(userActivity.getPaymentMethod() == PaymentMethod.MOBILE_PAYMENT), userActivity.getPaymentStatus());
        }
    }
}
