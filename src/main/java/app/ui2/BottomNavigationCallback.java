package app.ui2;

import android.util.SparseArray;

import app.bottomnav.BottomNavigationSupport;
import app.screens.ScreenHost;
import app.screens.ScreenRouter;

import hu.jalbenex.core.ui.common.CoreBottomNavigationView;

/**
 * Holds the bottom navigation collaborators, all fixed at construction.
 */
public final class BottomNavigationCallback implements BottomNavigationSupport.Callback {
    public final CoreBottomNavigationView bottomNavigationView;

    public final androidx.fragment.app.L_2 fragmentManager;

    /**
     * menuItems is a raw SparseArray, so its element type is unchecked.
     */
    public final SparseArray menuItems;

    public final ScreenHost navigator;

    public final ScreenRouter router;

    public BottomNavigationCallback(ScreenHost navigator, CoreBottomNavigationView bottomNavigationView, SparseArray menuItems, androidx.fragment.app.L_2 fragmentManager, ScreenRouter router) {
        this.navigator = navigator;
        this.bottomNavigationView = bottomNavigationView;
        this.menuItems = menuItems;
        this.fragmentManager = fragmentManager;
        this.router = router;
    }
}
