/*
 * Produces one of three results from a single Function0, chosen by kind. Kind 0 builds a list
 * adapter for station items bound to a MileTor fragment. Kind 1 handles back in PIN pre-setup and
 * reports whether it consumed the event. Any other kind refreshes the rewards coupons view model.
 * The stored fragment is cast to the type the kind expects, so a mismatch throws
 * ClassCastException when invoke runs.
 */
package app.miletor.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.hannesdorfmann.adapterdelegates4.dsl.DslListAdapterDelegate;

import hu.jalbenex.core.domain.model.pap.AuthenticationSource;
import hu.jalbenex.core.ui.pap.pin.etc.PreSetupPinFragment;
import hu.jalbenex.core.ui.rewards.RewardsViewModel;
import hu.jalbenex.core.ui.rewards.coupons.RewardsCouponsFragment;
import hu.jalbenex.core.ui.miletor.MileTorFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.offers.ui.StationItemDelegate;
import app.offers.ui.StationItemMatcher;

public final class FragmentActionFactory implements Function0 {
    public final int kind;
    public final Fragment fragment;

    public FragmentActionFactory(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Starts as consumed and is cleared only when the PIN screen was not reached from the
        // setup flow.
        boolean handled = true;
        Fragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                MileTorFragment mileTorFragment = (MileTorFragment) fragment;
                // A new adapter is built on each invoke, and its one delegate inflates the layout
                // with attachToRoot false so that the RecyclerView adds the view itself.
                return new ListDelegationAdapter<>(new AdapterDelegate[]{new DslListAdapterDelegate<>(2131558783, StationItemMatcher.INSTANCE, new StationItemDelegate(mileTorFragment),
                        (Function2<ViewGroup, Integer, View>) (parent, layout) -> LayoutInflater.from(parent.getContext()).inflate(layout, parent, false))});
            case 1:
                PreSetupPinFragment preSetupPinFragment = (PreSetupPinFragment) fragment;
                // Only consumed while the PIN is set up as part of the setup flow
                if (preSetupPinFragment.getViewModel().args.authenticationSource != AuthenticationSource.SETUP_FLOW) {
                    handled = false;
                } else {
                    preSetupPinFragment.handleSetupFlowBack();
                }
                // Boxed for the generic Function0 return; false lets the caller fall back to
                // default back handling.
                return Boolean.valueOf(handled);
            default:
                // The last argument marks the parameters that keep their default values
                RewardsViewModel.refresh((RewardsViewModel) ((RewardsCouponsFragment) fragment).getViewModel(), true, false, true, 2);
                // Returns Unit so that Kotlin callers receive the no-value result they expect.
                return Unit.INSTANCE;
        }
    }
}
