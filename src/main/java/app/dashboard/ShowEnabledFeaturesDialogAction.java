/*
 * Callback that shows an alert dialog listing the stored customer's enabled features. It reads the
 * customer from the fragment's PersistentDataSource, joins the features into one multi-line
 * message, and shows a dialog whose only button is ok.
 */
package app.dashboard;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.persistence.PersistentDataSource;

import hu.jalbenex.core.data.network.model.customer.Feature;
import hu.jalbenex.core.domain.model.Customer;
import hu.jalbenex.core.ui.dashboard.DashboardFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowEnabledFeaturesDialogAction implements Function0 {
    public final DashboardFragment fragment;

    public ShowEnabledFeaturesDialogAction(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        DashboardFragment fragment = this.fragment;
        Context context = fragment.requireContext();

        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(context);


        String title = "Enabled features:";

        builder.setTitle(title);

        PersistentDataSource sessionManager;
        sessionManager = fragment.getPersistentDataSource();
        Customer customer;
        customer = sessionManager.getCustomer();
        String featureList;
        // With no stored customer or a null feature list, the message is null, so the dialog shows
        // just the title and the ok button.
        if (customer != null) {
            List<Feature> enabledFeatures;
            enabledFeatures = customer.getEnabledFeatures();
            if (enabledFeatures != null) {
                // One feature per line
                String separator;
                separator = "\n";

                // joinToString here uses no prefix or postfix, a limit of -1 meaning no
                // truncation, and no transform, so each Feature's toString is used. For example,
                // two features A and B become the message "A\nB".
                featureList = kotlin.collections.CollectionsKt.joinToString((Iterable) enabledFeatures, separator, "", "", -1, "...", null);

            } else {
                featureList = null;
            }
        } else {
            featureList = null;
        }

        builder.setMessage(featureList);

        String s;
        s = "ok";


        DialogInterface.OnClickListener listener;
        // A null listener leaves the ok button with no action beyond the dialog's default dismiss
        // on click.
        listener = null;

        builder.setPositiveButton(s, listener);

        builder.show();

        return Unit.INSTANCE;
    }
}
