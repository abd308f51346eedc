/*
 * Handles a click in one of two ways chosen by kind: kind 0 navigates from the MileTor fragment to
 * a fixed destination through its nav controller, and any other kind dismisses the target dialog.
 */
package app.miletor.listeners;

import android.app.Dialog;
import android.view.View;

import hu.jalbenex.core.ui.miletor.MileTorFragment;

import app.navigation.NavigationExtensions;

public final class ContextMenuClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Typed as OnCreateContextMenuListener because both Fragment and Dialog implement it. Kind 0
     * expects a MileTorFragment, and any other kind expects a Dialog.
     */
    public final View.OnCreateContextMenuListener target;

    public ContextMenuClickListener(View.OnCreateContextMenuListener onCreateContextMenuListener, int kind) {
        this.kind = kind;
        this.target = onCreateContextMenuListener;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MileTorFragment mileTorFragment = (MileTorFragment) this.target;
                // getClass() serves only as a null check, so a null target throws
                // NullPointerException before any navigation.
                mileTorFragment.getClass();
                // The destination id is the only non-null argument passed to navigateSafely.
                NavigationExtensions.navigateSafely(navhost.NavControllerProvider.getNavController(mileTorFragment), 2131362067, null, null, null);
                break;
            default:
                ((Dialog) this.target).dismiss();
                break;
        }
    }
}
