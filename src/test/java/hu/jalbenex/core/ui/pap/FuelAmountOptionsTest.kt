/*
 * Tests the fuel amount options screen that a pump QR link opens, against a BackendServer on the
 * app's own base_url port. openOptions can mark the member as having a PIN, launches the app with
 * the link as intent data, and waits on the home tab's host until the options screen has its
 * amount rows. Because the other-amount dialog lives in the same child fragment manager, screen()
 * skips it to find the page behind it. continueToOverview waits until the overview's cards and
 * billing address have both loaded before returning.
 */
package hu.jalbenex.core.ui.pap

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.main.MainActivity
import hu.jalbenex.core.controller.splash.SplashActivity
import hu.jalbenex.core.ui.pap.overview.FuelingOverviewFragment
import hu.jalbenex.core.ui.pap.selectfuelamount.SelectFuelAmountDialogFragment
import hu.jalbenex.core.ui.rewards.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A pump QR link's fuel amount options, the other-amount dialog and the PIN set-up they lead to, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class FuelAmountOptionsTest {

    private val app = ApplicationProvider.getApplicationContext<CoreApplication>()
    private lateinit var server: BackendServer
    private lateinit var host: NavHostFragment

    @Before
    fun start() {
        // The server listens on the port of base_url, so the app's requests reach it.
        server = BackendServer(port = Uri.parse(app.getString(R.string.base_url)).port).start()
    }

    @After
    fun stop() = server.stop()

    /**
     * Takes the last fragment in the host that is not the amount dialog.
     */
    private fun screen(): Fragment = host.childFragmentManager.fragments.last { it !is SelectFuelAmountDialogFragment }

    private fun view(id: Int): View = screen().requireView().findViewById(id)

    private fun click(view: View) {
        view.performClick()
        // Idles the main looper so that whatever the click posts runs before the next step.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Starts the app signed in with a QR link of pump 2 of Budapest Fo utca, which the home tab opens in the fuel amount options. */
    private fun openOptions(hasPin: Boolean) {
        // Setting pinHash marks Anna as already having a PIN. Left out, the payment leads to PIN
        // set-up, as the last-but-one test shows.
        if (hasPin) server.member("anna@example.com")["pinHash"] = "set"
        Screens.signInWithCustomer()
        // The pump link rides on the launcher intent as its data.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply { data = Uri.parse("https://app.example/%23pump/v1/st-1/2") }
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // Tag index 0 is the home tab, which handles the link.
        host = main.supportFragmentManager.findFragmentByTag("bottomNavigation#0") as NavHostFragment
        // Waits for the options destination and for at least one amount row, so the tests can
        // click rows by index.
        Screens.waitUntil { host.navController.currentDestination?.id == R.id.selectFuelAmountOptionsFragment && (screen().view?.findViewById<LinearLayout>(R.id.amountOptions)?.childCount ?: 0) > 0 }
        assertEquals(R.id.selectFuelAmountOptionsFragment, host.navController.currentDestination?.id)
    }

    private fun continueToOverview(): FuelingOverviewFragment {
        Screens.waitUntil { view(R.id.optionsContinueButton).isEnabled }
        click(view(R.id.optionsContinueButton))
        // Its cards and billing addresses loaded, so no call is left running when the test ends
        Screens.waitUntil { (screen() as? FuelingOverviewFragment)?.takeIf { it.view != null }?.run { binding.cardGroup.childCount > 0 && viewModel.billingAddressResponse != null } == true }
        return screen() as FuelingOverviewFragment
    }

    @Test
    fun anOfferedAmountWithAPinGoesOnToTheOverview() {
        openOptions(hasPin = true)
        assertEquals("Budapest Fo utca, pump 2", (view(R.id.selectFuelAmountOptionsTitle) as TextView).text.toString())
        click(view(R.id.amountOptions).let { it as LinearLayout }.getChildAt(1))
        // Row 1 carries a selectedAmount of 1 000 000 to the overview.
        assertEquals(1_000_000L, continueToOverview().navArgs.paymentBundle.selectedAmount)
    }

    @Test
    fun anotherAmountTypedInTheDialogGoesOnToTheOverview() {
        openOptions(hasPin = true)
        click(view(R.id.otherAmountButton))
        val dialog = host.childFragmentManager.findFragmentByTag(SelectFuelAmountDialogFragment::class.java.name)!!.requireView()
        dialog.findViewById<EditText>(R.id.dialogAmountInput).setText("7000")
        click(dialog.findViewById(R.id.dialogAmountConfirm))
        // The typed 7000 reaches the overview as 700 000, a hundred times the typed amount.
        assertEquals(700_000L, continueToOverview().navArgs.paymentBundle.selectedAmount)
    }

    @Test
    fun withoutAPinTheFirstPaymentSetsOneUp() {
        openOptions(hasPin = false)
        click(view(R.id.amountOptions).let { it as LinearLayout }.getChildAt(0))
        Screens.waitUntil { host.navController.currentDestination?.id == R.id.preSetupPinFragment }
        // The PIN pre-setup screen explains that a PIN is needed before its create button leads to
        // PIN creation.
        assertEquals(app.getString(R.string.pre_setup_pin_needed), screen().requireView().findViewById<TextView>(R.id.toast_title).text.toString())
        click(view(R.id.preSetupPinCreate))
        assertEquals(R.id.pinCreateFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun quittingTheOptionsOpensTheQuitDialog() {
        openOptions(hasPin = true)
        click(view(R.id.optionsCloseButton))
        assertEquals(R.id.quitFuelingFragment, host.navController.currentDestination?.id)
    }
}
