/*
 * Tests the promo-code block of the profile, run against a local BackendServer. start sets the
 * member's menu to the single PROMO_CODE block, so in both tests the first profile row opens the
 * promotions. One test pages to the partner-offers page and opts in, then waits for the
 * server-side consent to turn true and the opt-in control to hide. The other types codes in a set
 * order and reads each toast title, then checks that the server stored the redeemed code only
 * once. customer() and partnerOffersConsent() read the member's maps held by the server on each
 * call.
 */
package hu.jalbenex.core.ui.profile.promotions

import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import backend.BackendServer
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.rewards.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The profile's promo-code block opens the promotions, where the member opts in to partner offers. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PromotionsTest {

    private lateinit var backend: BackendServer

    @Before
    fun start() {
        val app = ApplicationProvider.getApplicationContext<CoreApplication>()
        backend = BackendServer(port = Uri.parse(app.getString(R.string.base_url)).port).start()
        // Runs after the server starts and before any sign-in, so every test sees this menu.
        customer()["profileMenuBlocks"] = listOf(listOf("PROMO_CODE"))
    }

    @After
    fun stop() {
        Screens.closeAll()
        backend.stop()
    }

    @Suppress("UNCHECKED_CAST")
    private fun customer() = backend.member("anna@example.com")["customer"] as MutableMap<String, Any?>

    @Suppress("UNCHECKED_CAST")
    private fun partnerOffersConsent() =
        (customer()["consents"] as List<Map<String, Any?>>).single { it["type"] == "PARTNER_OFFERS_CONSENT" }["value"]

    @Test
    fun thePromoCodeBlockLeadsToThePartnerOffersOptIn() {
        Screens.goOnline()
        Screens.signIn()
        val main = Screens.startAt(R.id.actionProfile)
        Screens.tapFirstProfileRow(main)
        // The wait requires the pager to hold exactly two pages. Index 1 is then the second page,
        // where the opt-in lives.
        Screens.waitUntil { main.findViewById<ViewPager2>(R.id.promotionsPager)?.adapter?.itemCount == 2 }
        main.findViewById<ViewPager2>(R.id.promotionsPager).currentItem = 1
        Screens.waitUntil { main.findViewById<View>(R.id.partnerOffersOptIn)?.isShown == true }
        // checkNotNull fails the test if the offer's text never appears on the page.
        checkNotNull(Screens.waitFor(main.window.decorView, "Cinema ticket"))
        main.findViewById<View>(R.id.partnerOffersOptIn).performClick()
        // The consent is confirmed on the server first. The control may take up to 20 seconds more
        // to hide.
        Screens.waitUntil { partnerOffersConsent() == true }
        Screens.waitUntil(seconds = 20) { main.findViewById<View>(R.id.partnerOffersOptIn)?.isShown == false }
    }

    @Test
    fun aTypedPromoCodeIsRedeemedOnceAndAnUnknownOneRefused() {
        Screens.goOnline()
        Screens.signIn()
        val main = Screens.startAt(R.id.actionProfile)
        Screens.tapFirstProfileRow(main)
        Screens.waitUntil { main.findViewById<View>(R.id.promoCodeRedeem)?.isShown == true }
        // Sets the field, taps redeem, and waits until the toast title matches the given string
        // resource.
        fun redeem(code: String, message: Int) {
            main.findViewById<EditText>(R.id.promoCodeField).setText(code)
            main.findViewById<View>(R.id.promoCodeRedeem).performClick()
            Screens.waitUntil { main.findViewById<TextView>(R.id.toast_title)?.text?.toString() == main.getString(message) }
        }
        // Order matters: an unknown code, then a first redemption, then the same code again, which
        // must be reported as used.
        redeem("NOPE", R.string.promo_code_unknown)
        redeem("WELCOME10", R.string.promo_code_redeemed)
        redeem("WELCOME10", R.string.promo_code_used)
        // Two WELCOME10 attempts leave a single entry, and the refused NOPE is not stored.
        assertEquals(listOf("WELCOME10"), backend.member("anna@example.com")["promoCodes"])
    }
}
