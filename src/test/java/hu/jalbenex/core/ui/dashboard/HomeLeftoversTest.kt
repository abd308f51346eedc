/*
 * Exercises the home tab's dialogs and debug menu from a signed-in, online start against a local
 * BackendServer. The server starts before each test; after each test Screens closes everything and
 * the server stops. openHome waits for dashboard data. `pick` walks the debug menu's nested
 * dialogs by label, and `shownDialog` waits for a dialog fragment of a given type to show. Tests
 * then check the server's member map, the stored data and the activity started by the loyalty
 * check.
 */
package hu.jalbenex.core.ui.dashboard

import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import android.os.Looper
import hu.jalbenex.core.ui.advertisement.PersonalOffersDialogFragment
import hu.jalbenex.core.ui.ratemyshopping.RateMyShoppingDialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.consent.request.ConsentRequestDialogFragment
import hu.jalbenex.core.ui.consent.request.ConsentRequestDialogScreenConfig
import hu.jalbenex.core.ui.rewards.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import android.widget.Button
import app.dashboard.DashboardLoyaltyCheckFunction
import app.dashboard.DebugMenuLongClickListener
import hu.jalbenex.core.controller.loyaltycard.LoyaltyCardActivity
import org.robolectric.Shadows.shadowOf

/** The home tab's dialogs and menus, from the app's start with a stored session. */
@RunWith(RobolectricTestRunner::class)
class HomeLeftoversTest {

    private lateinit var server: BackendServer

    @Before
    fun start() {
        val app = ApplicationProvider.getApplicationContext<CoreApplication>()
        server = BackendServer(port = Uri.parse(app.getString(R.string.base_url)).port).start()
        Screens.signIn()
        Screens.goOnline()
    }

    @After
    fun stop() {
        Screens.closeAll()
        server.stop()
    }

    private fun openHome(): DashboardFragment {
        val main = Screens.startAt(R.id.actionHome)
        val host = main.supportFragmentManager.findFragmentByTag("bottomNavigation#0") as NavHostFragment
        val home = host.childFragmentManager.primaryNavigationFragment as DashboardFragment
        Screens.waitUntil { home.viewModel.dashboardData != null }
        return home
    }

    @Test
    fun theConsentRequestDialogReportsARefusalAndCloses() {
        val home = openHome()
        var answer: Boolean? = null
        // The listener is registered on the child fragment manager before the dialog is shown. It
        // reads a Boolean stored under the same key it listens on.
        home.childFragmentManager.setFragmentResultListener(ConsentRequestDialogFragment.KEY_CONSENT_RESULT, home) { _, result ->
            answer = result.getBoolean(ConsentRequestDialogFragment.KEY_CONSENT_RESULT)
        }
        ConsentRequestDialogFragment.show(home.childFragmentManager, ConsentRequestDialogScreenConfig())
        // The dialog fragment appears only after its transaction runs, so the test waits for its
        // tag before reaching for its dialog.
        Screens.waitUntil { home.childFragmentManager.findFragmentByTag("ConsentRequestDialogFragment") != null }
        val dialog = (home.childFragmentManager.findFragmentByTag("ConsentRequestDialogFragment") as DialogFragment).requireDialog()
        dialog.findViewById<View>(R.id.consentRequestNo).performClick()
        Screens.waitUntil { answer != null }
        assertEquals(false, answer)
        // Tapping "No" reports false and dismisses the dialog.
        assertEquals(false, dialog.isShowing)
    }

    /** Opens the debug menu by its long press and picks [labels] in turn, one menu after the other. */
    private fun DashboardFragment.pick(vararg labels: String) {
        // The long-click listener is called directly with a null view. Each label is then found
        // among the latest dialog's adapter items; `first` throws when no item matches. Idling
        // after each click lets the next menu or action come up before the next label is looked
        // up.
        DebugMenuLongClickListener(this).onLongClick(null)
        labels.forEach { label ->
            val menu = ShadowDialog.getLatestDialog() as AlertDialog
            val index = (0 until menu.listView.adapter.count).first { menu.listView.adapter.getItem(it) == label }
            menu.listView.performItemClick(null, index, index.toLong())
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The window of the dialog fragment of [type] that [manager] shows, once it shows. */
    private fun shownDialog(manager: FragmentManager, type: Class<out DialogFragment>): View {
        // Waits until a fragment of [type] is showing its dialog, and returns that dialog's decor
        // view for text lookups.
        Screens.waitUntil { manager.fragments.any { type.isInstance(it) && (it as DialogFragment).dialog?.isShowing == true } }
        return (manager.fragments.first { type.isInstance(it) } as DialogFragment).requireDialog().window!!.decorView
    }

    @Test
    fun rateMyShoppingFromTheDebugMenuSendsTheRating() {
        val home = openHome()
        home.pick("Show...", "Rate My Shopping")
        // The rating dialog is shown through the home tab's parent fragment manager, while the
        // personalised offers modal uses the child fragment manager.
        val dialog = shownDialog(home.parentFragmentManager, RateMyShoppingDialogFragment::class.java)
        Screens.waitFor(dialog, "How was your shopping?")!!
        (Screens.waitFor(dialog, "4") as Button).performClick()
        @Suppress("UNCHECKED_CAST")
        Screens.waitUntil { (server.member("anna@example.com")["rms"] as Map<String, Any?>)["answer"] != null }
        @Suppress("UNCHECKED_CAST")
        assertEquals(4.0, (server.member("anna@example.com")["rms"] as Map<String, Any?>)["answer"])
    }

    @Test
    fun thePersonalisedCouponModalShowsTheNewCoupons() {
        @Suppress("UNCHECKED_CAST")
        val benefits = (server.member("anna@example.com")["loyalty"] as Map<String, Any?>)["benefits"] as List<MutableMap<String, Any?>>
        // The NEW tag is set on cp-2 before the home tab loads, so the modal lists that coupon.
        benefits.first { it["id"] == "cp-2" }["tags"] = listOf("NEW")
        val home = openHome()
        home.pick("Show...", "Show personalised coupon modal")
        val modal = shownDialog(home.childFragmentManager, PersonalOffersDialogFragment::class.java)
        assertEquals("Free coffee", Screens.waitFor(modal, "Free coffee")?.text?.toString())
    }

    @Test
    fun theTokenRefreshFromTheDebugMenuStoresANewToken() {
        val home = openHome()
        // The stored token is captured before the refresh so that a changed value shows that a new
        // token was stored.
        val before = Screens.component.persistentDataSource.getToken()
        home.pick("Token refresh")
        Screens.waitUntil { Screens.component.persistentDataSource.getToken() != before }
        assertNotEquals(before, Screens.component.persistentDataSource.getToken())
    }

    @Test
    fun theCustomerOptionsResetTheEmployeeStatusAndTheNextDataCheck() {
        val home = openHome()
        val stored = Screens.component.persistentDataSource
        // Both values are preset so the reset is visible: true becomes false and 1L becomes null.
        stored.lastKnownIsEmployeeStatus = true
        stored.lastCustomerDataChangeCheckTime = 1L
        home.pick("Customer options...", "Set last customer known status: not employee")
        assertEquals(false, stored.lastKnownIsEmployeeStatus)
        assertEquals(null, stored.lastCustomerDataChangeCheckTime)
    }

    @Test
    fun theLoyaltyCheckOpensTheCardOnceTheSubscriptionOnboardingWasSeen() {
        val home = openHome()
        Screens.component.persistentDataSource.isSubscriptionOnboardingFirstDisplay = false
        val main = shadowOf(home.requireActivity())
        // Every activity started so far is drained, so the next started activity can only come
        // from the loyalty check.
        while (main.nextStartedActivity != null) Unit
        DashboardLoyaltyCheckFunction(home).invoke()
        // With the subscription onboarding already seen, the check opens the loyalty card screen.
        assertEquals(LoyaltyCardActivity::class.java.name, main.nextStartedActivity?.component?.className)
    }
}
