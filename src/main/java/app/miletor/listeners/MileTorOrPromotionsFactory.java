/*
 * Builds, on invoke, the list adapter for the owning fragment. Kind 0 returns a single-delegate
 * adapter for MileTor filter items, with an AutocompleteCallback that holds the fragment. Any
 * other kind returns the promotions adapter bound to a PromotionsListFragment. Each invoke creates
 * fresh objects, so the caller decides whether the adapter is kept or rebuilt.
 */
package app.miletor.listeners;

import app.ui.BaseFragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.hannesdorfmann.adapterdelegates4.dsl.DslListAdapterDelegate;

import hu.jalbenex.core.ui.profile.promotions.PromotionsListFragment;
import hu.jalbenex.core.ui.miletor.MileTorFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.offers.ui.MileTorFilter;

public final class MileTorOrPromotionsFactory implements Function0 {
    public final int kind;
    public final BaseFragment owner;

    public MileTorOrPromotionsFactory(BaseFragment baseFragment, int kind) {
        this.kind = kind;
        this.owner = baseFragment;
    }

    @Override
    public final Object invoke() {
        BaseFragment baseFragment = this.owner;
        // Kind 0 requires the owner to be a MileTorFragment. Any other kind requires a
        // PromotionsListFragment. A mismatch throws ClassCastException here.
        switch (this.kind) {
            case 0:
                MileTorFragment mileTorFragment = (MileTorFragment) baseFragment;
                // The callback is given the fragment and kind 1.
                AutocompleteCallback autocompleteCallback = new AutocompleteCallback(mileTorFragment, 1);
                MileTorFilter mileTorFilter = MileTorFilter.INSTANCE;
                // Passing false to inflate uses the parent for layout params only; the
                // RecyclerView attaches the view itself.
                Function2<ViewGroup, Integer, View> inflater = (parent, layout) -> LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
                // The arguments follow the same order as the station delegate in
                // FragmentActionFactory: layout resource, matcher, item callback, inflater.
                AdapterDelegate[] delegates = {new DslListAdapterDelegate(2131558782, mileTorFilter, autocompleteCallback, inflater)};
                return new ListDelegationAdapter<>(delegates);
            default:
                PromotionsListFragment promotionsListFragment = (PromotionsListFragment) baseFragment;
                return new PromotionsListFragment.PromotionsAdapter(promotionsListFragment);
        }
    }
}
