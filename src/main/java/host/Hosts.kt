/*
 * Interfaces through which the hosting activity offers fragments its content view, banners, tab
 * navigation, menu taps and bottom bar, plus single-method listeners it calls back.
 */
package host

import android.os.Bundle
import android.view.MenuItem
import android.view.View

/** What the main screen offers the screens inside it. */
interface ContentHost {
    val contentView: View
}

interface MainNavigation {
    fun toggleLoyaltyBanner()
    fun togglePromoBanner()
    fun setScrollToTopListener(scrollToTopListener: ScrollToTopListener)
    fun setCouponShownListener(couponShownListener: CouponShownListener)
}

interface TabNavigation {
    /**
     * i is a tab id; for example, navigateTo passes R.id.actionStations.
     */
    fun navigateToTab(i: Int, withAnimation: Boolean, arguments: Bundle?)
    fun navigateToTabDestination(i: Int, defaultDeepLink: Int, arguments: Bundle?, navOptions: Bundle?)
}

interface ScreenHost {
    fun onMenuItemTapped(item: MenuItem, reselected: Boolean)
}

interface NavigationHost {
    /**
     * Fragments reach this by casting their activity, and an activity that doesn't implement it is
     * skipped.
     */
    fun setBottomBarVisible(visible: Boolean)
}

/**
 * As a fun interface it can be implemented with a lambda.
 */
fun interface CouponShownListener {
    fun onCouponShown()
}

fun interface ScrollToTopListener {
    fun onScrollToTop()
}

fun interface NetworkChangeListener {
    fun onNetworkChanged(isConnected: Boolean)
}
