/*
 * Reaches the loyalty card the way the launcher shortcut does. A signed-in MainActivity is started
 * with the shortcut's action, and the intent it starts for a result is used to build
 * LoyaltyCardActivity. The tests check that the title is drawn by a TextView in the custom toolbar
 * while the action bar's own title is off. They also check that a digital card shows the member id
 * stored in the customer data and draws a barcode.
 */
package hu.jalbenex.core.controller.loyaltycard

import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.main.MainActivity
import hu.jalbenex.core.data.network.model.auth.TokenResponse
import hu.jalbenex.core.data.network.model.customer.CustomerResponse
import hu.jalbenex.core.data.network.model.customer.LoyaltyCardType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The loyalty card, opened by its shortcut: its toolbar (StationFilterAction's second kind) and its number. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyCardToolbarTest {

    private val app = ApplicationProvider.getApplicationContext<CoreApplication>()

    /** Opens the card through its launcher shortcut, with a stored session. */
    private fun openCard(): LoyaltyCardActivity {
        // Without a stored token MainActivity hands back to the splash instead of handling the
        // shortcut, so the session is written first.
        app.component().persistentDataSource.token.write(TokenResponse("access", "refresh"), true)
        val main = Robolectric.buildActivity(MainActivity::class.java, app.component().mainIntent().setAction("SHORTCUT_ACTION_SHOW_LOYALTY_CARD")).setup().get()
        return Robolectric.buildActivity(LoyaltyCardActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
    }

    @Test
    fun theCardShowsItsTitleInItsToolbar() {
        val card = openCard()
        assertEquals(app.getString(R.string.main_loyalty_card), card.viewBinding.toolbar.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        // DISPLAY_SHOW_TITLE is one bit of displayOptions; the bitwise and gives zero when the
        // action bar's own title is off, which leaves only the toolbar's TextView to show it.
        assertEquals(false, card.supportActionBar!!.displayOptions and androidx.appcompat.app.ActionBar.DISPLAY_SHOW_TITLE != 0)
    }

    @Test
    fun aDigitalCardShowsTheMemberIdThatTheHomeTabCallsTheCardNumber() {
        // The customer data is set before openCard(), so the card can read it while it is set up.
        app.component().persistentDataSource.customerData = CustomerResponse("c1", loyaltyProgramMemberId = "m-1001", loyaltyCardType = LoyaltyCardType.DIGITAL)
        val card = openCard()
        assertEquals("m-1001", card.findViewById<TextView>(R.id.loyaltyCardNumber).text.toString())
        assertNotNull(card.findViewById<ImageView>(R.id.loyaltyCardBarcode).drawable)
    }
}
