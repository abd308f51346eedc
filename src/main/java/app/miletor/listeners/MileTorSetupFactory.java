/*
 * Builds, on each invoke, a list adapter with one ItemViewType delegate for prediction items, tied
 * to the given MileTor fragment.
 */
package app.miletor.listeners;

import hu.jalbenex.core.ui.miletor.MileTorFragment;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import kotlin.jvm.functions.Function0;

import app.ui.adapter.ItemViewType;

import app.offers.ui.PredictionDelegateInit;
import app.offers.ui.PredictionMatcher;

public final class MileTorSetupFactory implements Function0 {
    public final MileTorFragment fragment;

    public MileTorSetupFactory(MileTorFragment mileTorFragment) {
        this.fragment = mileTorFragment;
    }

    @Override
    public final Object invoke() {
        MileTorFragment mileTorFragment = this.fragment;
        // The PredictionDelegateInit holds the fragment, so the adapter must not outlive that
        // fragment's view.
        return new ListDelegationAdapter<>(new AdapterDelegate[]{new ItemViewType(2131558764, PredictionMatcher.INSTANCE, new PredictionDelegateInit(mileTorFragment))});
    }
}
