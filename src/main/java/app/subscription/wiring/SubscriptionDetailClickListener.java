/*
 * Handles the subscription detail button. It re-enables the button, sets its text from a string
 * resource, and then opens the setup flow loader dialog for the view model's current subscription,
 * starting from SUBSCRIPTION_DETAILS.
 */
package app.subscription.wiring;

import android.view.View;

import app.viewmodel.BaseFragment;

import hu.jalbenex.core.ui.common.CoreButton;
import hu.jalbenex.core.ui.pap.setupflow.intro.SetupFlowStartingPoint;
import hu.jalbenex.core.ui.pap.setupflow.loader.SetupFlowLoaderData;
import hu.jalbenex.core.ui.pap.setupflow.loader.SetupFlowLoaderDialogFragment;
import hu.jalbenex.core.ui.pap.setupflow.util.TypeOfPayment;
import hu.jalbenex.core.ui.subscription.subscriptionDetail.SubscriptionDetailFragment;
import hu.jalbenex.core.ui.subscription.subscriptionDetail.SubscriptionDetailViewModel;

public final class SubscriptionDetailClickListener implements View.OnClickListener {
    public final CoreButton button;
    public final SubscriptionDetailFragment fragment;

    public SubscriptionDetailClickListener(CoreButton button, SubscriptionDetailFragment fragment) {
        this.button = button;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The button is enabled again before the dialog opens.
        this.button.setEnabled(true);
        // The text is set from a resource id, not a literal string.
        this.button.setTextRemote(2132019869);
        BaseFragment fragment = this.fragment;
        // The view model must be a SubscriptionDetailViewModel, or the cast throws. Its current
        // subscription is read at click time and wrapped as the payment type.
        TypeOfPayment.Subscription typeOfPayment = new TypeOfPayment.Subscription(((SubscriptionDetailViewModel) fragment.getViewModel()).getSubscription());
        // The dialog is shown from this fragment. The false and null arguments are passed to
        // SetupFlowLoaderData as written.
        SetupFlowLoaderDialogFragment.Companion.show(fragment, new SetupFlowLoaderData(SetupFlowStartingPoint.SUBSCRIPTION_DETAILS, typeOfPayment, false, null));
    }
}
