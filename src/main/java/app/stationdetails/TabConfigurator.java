/*
 * Configures tabs for a TabLayoutMediator. For each position it passes the page data and title at
 * that index to the MolTabLayout's setupTab.
 */
package app.stationdetails;

import app.ui2.TabData;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import hu.jalbenex.core.ui.common.MolTabLayout;

public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    public final TabData[] pages;
    public final String[] titles;
    public final MolTabLayout tabLayout;

    public TabConfigurator(
            MolTabLayout tabLayout,
            TabData[] pages,
            String[] titles) {
        this.tabLayout = tabLayout;
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // pages and titles are indexed in parallel, so both need at least as many entries as the
        // mediator has tabs. For example, three tabs with two titles throw
        // ArrayIndexOutOfBoundsException at position 2.
        TabData targetPage = pages[position];
        String targetTitle = titles[position];
        tabLayout.setupTab(tab, targetPage, targetTitle);
    }
}
