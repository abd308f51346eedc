package hu.jalbenex.core.controller.loyaltycard

import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.main.MainActivity
import hu.jalbenex.core.data.network.model.auth.TokenResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The loyalty card, opened by its shortcut, sets up its toolbar (StationFilterAction's second kind). */
@RunWith(RobolectricTestRunner::class)
class LoyaltyCardToolbarTest {

    @Test
    fun theCardShowsItsTitleInItsToolbar() {
        val app = ApplicationProvider.getApplicationContext<CoreApplication>()
        app.component().persistentDataSource.token.write(TokenResponse("access", "refresh"), true)
        val main = Robolectric.buildActivity(MainActivity::class.java, app.component().mainIntent().setAction("SHORTCUT_ACTION_SHOW_LOYALTY_CARD")).setup().get()
        val card = Robolectric.buildActivity(LoyaltyCardActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        assertEquals(app.getString(R.string.main_loyalty_card), card.viewBinding.toolbar.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        assertEquals(false, card.supportActionBar!!.displayOptions and androidx.appcompat.app.ActionBar.DISPLAY_SHOW_TITLE != 0)
    }
}
