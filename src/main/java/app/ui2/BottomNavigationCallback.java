/*
 * Handles a bottom-navigation tab being tapped while already selected. The tap is first reported
 * to the navigator. The item id is then mapped to a fragment tag, the tagged NavHostFragment is
 * found, and its back stack is popped to the graph's start destination. Whether anything was
 * popped is passed to the router.
 */
package app.ui2;

import android.util.SparseArray;

import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import host.ScreenHost;
import mainscreen.MainCallbacks;
import navigation.BottomNavigationSupport;

import hu.jalbenex.core.ui.common.CoreBottomNavigationView;

public final class BottomNavigationCallback implements BottomNavigationSupport.Callback {
    public final CoreBottomNavigationView bottomNavigationView;

    public final FragmentManager fragmentManager;

    /**
     * Maps menu item ids to fragment tag Strings; a non-String value fails the cast in
     * onNavigationItemReselected.
     */
    public final SparseArray menuItems;

    public final ScreenHost navigator;

    public final MainCallbacks router;

    public BottomNavigationCallback(ScreenHost navigator, CoreBottomNavigationView bottomNavigationView, SparseArray menuItems, FragmentManager fragmentManager, MainCallbacks router) {
        this.navigator = navigator;
        this.bottomNavigationView = bottomNavigationView;
        this.menuItems = menuItems;
        this.fragmentManager = fragmentManager;
        this.router = router;
    }

    /**
     * A tab chosen again goes back to its start screen; when it already shows it, the screen is
     * told so it can scroll to the top.
     */
    @Override
    public void onNavigationItemReselected(MenuItem item) {
        // Runs before the lookups, so the navigator is told of every reselection even when no tag
        // or fragment is found.
        navigator.onMenuItemTapped(item, true);
        Object tag = menuItems.get(item.getItemId());
        // No tag for this item id ends handling after the navigator call.
        if (tag == null) {
            return;
        }
        NavHostFragment host = (NavHostFragment) fragmentManager.findFragmentByTag((String) tag);
        if (host == null) {
            return;
        }
        NavController navController = host.getNavController();
        // With inclusive false the start destination stays on the stack, and popBackStack returns
        // true only if it removed something. The router therefore gets false when the tab was
        // already on its start screen.
        router.onTabTapped(navController.popBackStack(navController.getGraph().getStartDestinationId(), false));
    }
}
