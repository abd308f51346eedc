/*
 * A single Function0 class that serves two unrelated callbacks, chosen by the kind value fixed at
 * construction. Kind 0 resets the stored last customer-data-change check time on a
 * DashboardFragment's persistent data source and returns Unit. Any other kind builds a
 * CompositeAdapter for a StickerListFragment from error, shimmer, sticker and redeem-option
 * delegates, and returns that adapter. Each branch casts the target without checking, so the
 * target type must match the kind.
 */
package app.dashboard;

import app.ui.adapter.CompositeAdapter;
import app.ui.adapter.delegate.ItemViewTypeKt;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import app.offers.ui.ErrorDelegateFactory;
import app.offers.ui.ShimmerDelegateFactory;
import app.offers.ui.StickerPredicate;
import app.offers.ui.StickerRedeemOptionMatcher;
import app.offers.ui.StickerViewBinder;
import app.persistence.PersistentDataSource;
import app.ui.delegate.ViewHolderBinder;

import app.ui.BaseFragment;

import hu.jalbenex.core.ui.dashboard.DashboardFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import stickers.StickerClickHandler;
import stickers.StickerListFragment;
import stickers.StickerListener;

public class CustomerDataFunction implements Function0
{
    /**
     * Selects the branch in invoke: 0 means the dashboard reset, and every other value means the
     * sticker adapter build.
     */
    private final int kind;
    private final BaseFragment target;

    public CustomerDataFunction(BaseFragment target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }
    
    public Object invoke()
    {
        switch (kind)
        {
            case 0:
            {
                // A target that is not a DashboardFragment, paired with kind 0, fails here with a
                // ClassCastException.
                DashboardFragment tmp = (DashboardFragment) target;
                PersistentDataSource persistentData = tmp.getPersistentDataSource();
                persistentData.setLastCustomerDataChangeCheckTime(null);
                return Unit.INSTANCE;
            }
            default:
            {
                AdapterDelegate errorDelegate = ErrorDelegateFactory.createErrorDelegate();
                AdapterDelegate shimmerDelegate = ShimmerDelegateFactory.createShimmerDelegate();
                StickerListFragment fragment = (StickerListFragment) target;
                StickerListener listener = new StickerListener(fragment);
                StickerViewBinder binder = new StickerViewBinder(listener);
                // Sticker items are matched by StickerPredicate and bound by a StickerViewBinder,
                // which reports back to the fragment through a StickerListener.
                AdapterDelegate stickerDelegate = ItemViewTypeKt.ItemViewType(2131558936, StickerPredicate.INSTANCE, binder);
                StickerClickHandler clickHandler = new StickerClickHandler(fragment);
                ViewHolderBinder redeemBinder = new ViewHolderBinder(clickHandler);
                // Redeem options use their own matcher and a ViewHolderBinder that wraps a click
                // handler on the same fragment.
                AdapterDelegate redeemDelegate = ItemViewTypeKt.ItemViewType(2131558767, StickerRedeemOptionMatcher.INSTANCE, redeemBinder);
                // All four delegates share one adapter, so a single list can show error, loading
                // shimmer, sticker and redeem rows.
                CompositeAdapter adapter = new CompositeAdapter(errorDelegate, shimmerDelegate, stickerDelegate, redeemDelegate);
                return adapter;
            }
        }
    }
}
