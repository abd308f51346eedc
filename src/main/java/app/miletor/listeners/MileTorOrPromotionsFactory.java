package app.miletor.listeners;

import base.BaseFragment;

import hu.jalbenex.core.ui.profile.promotions.PromotionsListFragment;
import hu.jalbenex.core.ui.miletor.MileTorFragment;

import kotlin.jvm.functions.Function0;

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
                AutocompleteCallback autocompleteCallback = new AutocompleteCallback(mileTorFragment, 1);
                MileTorFilter mileTorFilter = MileTorFilter.INSTANCE;
                // A fresh delegate array and adapter are built on every invoke.
                Yd.c_2[] delegates = {new Zd.b_2<>(2131558782, mileTorFilter, autocompleteCallback)};
                return new Yd.e_2<>(delegates);
            default:
                PromotionsListFragment promotionsListFragment = (PromotionsListFragment) baseFragment;
                return new PromotionsListFragment.PromotionsAdapter(promotionsListFragment);
        }
    }
}
