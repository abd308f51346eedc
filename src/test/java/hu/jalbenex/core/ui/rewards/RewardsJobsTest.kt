/*
 * Robolectric tests that walk the rewards tab's pages: coupons, partner offers, challenges, tier
 * benefits and stickers. They sign in with Screens.signInWithCustomer against a BackendServer
 * started without a port argument. The screens mix Views and Compose. View text is found with
 * Screens.waitFor and tapped through tapRow. Compose text is awaited with waitForText and then
 * clicked through the compose rule. Most tests start at the rewards tab and pick a page by its tab
 * title with selectPage. They then assert what is shown, or what the server's member map now
 * holds, such as a scratched card, a completed minigame or a spent sticker count.
 */
package hu.jalbenex.core.ui.rewards

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.isVisible
import app.rive.runtime.kotlin.RiveAnimationView
import backend.BackendServer
import com.google.android.material.tabs.TabLayout
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.common.CoreButton
import hu.jalbenex.core.ui.rewards.bcm.redeem.BcmRedeemSuccessFragment
import hu.jalbenex.core.ui.rewards.Screens.waitFor
import hu.jalbenex.core.ui.rewards.Screens.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import rewards.challenges.RewardsChallengesFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The rewards jobs from the app's start, signed in as the seed's member, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class RewardsJobsTest {

    /**
     * The empty rule launches no activity and only queries the Compose hierarchies that screens
     * opened by Screens.startAt contain.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: BackendServer

    @Before
    fun signIn() {
        backend = BackendServer().start()
        Screens.signInWithCustomer()
    }

    @After
    fun close() = Screens.closeAll()

    @After
    fun stop() = backend.stop()

    /**
     * Polls until some Compose node shows the given text.
     */
    private fun waitForText(text: String) =
        waitUntil {
            try {
                compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
            } catch (noComposeYet: IllegalStateException) {
                // Before any Compose content exists, the query throws an IllegalStateException
                // starting with "No compose hierarchies". The && then short-circuits to false and
                // the wait goes on. Any other message is rethrown.
                noComposeYet.message?.startsWith("No compose hierarchies") != true && throw noComposeYet
            }
        }

    /** Selects the rewards tab page titled [title] once the pager shows it. */
    private fun selectPage(root: View, title: String) {
        // Set inside the wait, so the tab found on the last poll is kept for the select.
        var tab: TabLayout.Tab? = null
        waitUntil {
            val tabs = root.findViewById<TabLayout>(R.id.rewardsTabs)
            // Stays null until the tab layout exists and one of its tabs has exactly the given
            // title.
            tab = tabs?.let { (0 until it.tabCount).map(it::getTabAt).firstOrNull { t -> t?.text == title } }
            tab != null
        }
        // Once the wait returns, tab is non-null.
        tab!!.select()
    }

    @Test
    fun aTappedCouponOpensAndTapToUseHandsItToTheLoyaltyCard() {
        val main = Screens.startAt(R.id.actionRewards)
        selectPage(main.window.decorView, "Coupons")
        val title = waitFor(main.window.decorView, "10% off car wash")!!
        // The coupon rows tint their icons in the coupon colour
        val row = generateSequence(title as View) { it.parent as? View }.first { it.parent is RecyclerView }
        // The row's first icon background must have a tint whose default colour equals the
        // coupon_icon_tint resource.
        assertEquals(ContextCompat.getColor(main, R.color.coupon_icon_tint), row.findViewById<View>(R.id.coupon_first_icon_background).backgroundTintList!!.defaultColor)
        row.performClick()
        waitForText("Tap to use")
        compose.onNodeWithText("Tap to use").performClick()
        // The coupon's id cp-1 is handed over as EXTRA_COUPON_ID in an activity started for a
        // result.
        assertEquals("cp-1", shadowOf(main).nextStartedActivityForResult.intent.getStringExtra("EXTRA_COUPON_ID"))
    }

    @Test
    fun backFromACouponTheRewardsPagesShowAgain() {
        val main = Screens.startAt(R.id.actionRewards)
        selectPage(main.window.decorView, "Coupons")
        tapRow(waitFor(main.window.decorView, "10% off car wash")!!)
        waitForText("Tap to use")
        main.onBackPressedDispatcher.onBackPressed()
        // Succeeds only if the tab layout with a Coupons tab reappears after back.
        selectPage(main.window.decorView, "Coupons")
    }

    @Test
    fun aCouponsStationsLinkOpensTheStationsTabWithItsStations() {
        // Only this rewards test goes online first.
        Screens.goOnline()
        val main = Screens.startAt(R.id.actionRewards)
        selectPage(main.window.decorView, "Coupons")
        generateSequence(waitFor(main.window.decorView, "10% off car wash") as View) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        waitForText("Stations where you can use it")
        compose.onNodeWithText("Stations where you can use it").performClick()
        // Waits until the bottom navigation has switched to the stations tab.
        waitUntil { main.vb.bottomNavigation.selectedItemId == R.id.actionStations }
        assertNotNull(waitFor(main.window.decorView, "Fo utca 1"))
        // find does not wait, so this checks at once that a station outside the coupon's list is
        // absent.
        assertNull(Screens.find(main.window.decorView, "Vaci ut 99"))
    }

    @Test
    fun anActivatedPartnerOfferShowsItsPromoCodeWhichCopiesAndShowsAsAQrCode() {
        val root = Screens.startAt(R.id.actionRewards).window.decorView
        selectPage(root, "Partner offers")
        waitFor(root, "Cinema ticket")!!.performClick()
        waitFor(root, "Activate offer")!!.performClick()
        val code = root.findViewById<TextView>(R.id.promoCode)
        waitUntil { code.isVisible }
        // The code shown must equal partnerOfferCode of the first partner offer in the member's
        // data on the server.
        assertEquals(backend.member("anna@example.com").let { (it["partnerOffers"] as List<Map<String, Any?>>)[0]["partnerOfferCode"] }, code.text.toString())

        waitFor(root, "Copy promo code")!!.performClick()
        val clipboard = root.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard's first item must hold the same text as the code view.
        assertEquals(code.text.toString(), clipboard.primaryClip!!.getItemAt(0).text.toString())

        // "Show QR code" opens the code as a QR image and as text; the toolbar's back icon returns
        waitFor(root, "Show QR code")!!.performClick()
        assertCodeScreen(root, "Show this code to the partner to use the offer", code.text.toString())
        (waitFor(root, code.text.toString())!!.parent as View).findViewById<View>(R.id.leftToolbarIcon).performClick()
        assertNotNull(waitFor(root, "Cinema ticket"))
    }

    /** The code screen shows [hint] above [code] as a QR image and as text. */
    private fun assertCodeScreen(root: View, hint: String, code: String) {
        assertNotNull(waitFor(root, hint))
        val text = waitFor(root, code)!!
        // The code must be rendered in the qrCodeText view, and the image in the same parent must
        // have a drawable set.
        assertEquals(R.id.qrCodeText, text.id)
        assertNotNull((text.parent as View).findViewById<ImageView>(R.id.qrCodeImage).drawable)
    }

    @Test
    fun restoreStickersOnAStickerCouponShowsItsCodeToShowAtTheTill() {
        // Adds a benefit tagged BCM to the member's loyalty benefits before the tab opens, so the
        // coupons page lists it.
        @Suppress("UNCHECKED_CAST")
        ((backend.member("anna@example.com")["loyalty"] as Map<String, Any?>)["benefits"] as MutableList<Any?>)
            .add(mapOf("id" to "cp-bcm", "title" to "Sticker mug", "code" to "MUG-7", "tags" to listOf("BCM")))
        val root = Screens.startAt(R.id.actionRewards).window.decorView
        selectPage(root, "Coupons")
        tapRow(waitFor(root, "Sticker mug")!!)
        waitForText("Restore stickers")
        compose.onNodeWithText("Restore stickers").performClick()
        assertCodeScreen(root, root.context.getString(R.string.restore_stickers_hint), "MUG-7")
    }

    @Test
    fun aScratchCardTappedIsScratchedAtTheBackendAndShowsItsReward() {
        val root = Screens.startAt(R.id.actionRewards).window.decorView
        selectPage(root, "Challenges")
        tapRow(waitFor(root, "Tap to scratch the card")!!)
        @Suppress("UNCHECKED_CAST")
        val card = (backend.member("anna@example.com")["loyalty"] as Map<String, Map<String, Map<String, Any?>>>)["campaigns"]!!["scratchCard"]!!
        waitUntil { card["scratched"] == true }
        assertNotNull(waitFor(root, "A free coffee"))
    }

    @Test
    fun theTierBenefitsTabOpensTheTierOverviewOnTheMembersTierAndItsHowToEarnPoints() {
        val root = Screens.startAt(R.id.actionRewards).window.decorView
        selectPage(root, "Tier 2 benefits")
        waitFor(root, "Tier overview")!!.performClick()
        assertNotNull(waitFor(root, "Your tier: Tier 2"))
        assertNotNull(waitFor(root, "Benefits of Tier 2"))
        assertNotNull(waitFor(root, "Base reward"))
        // The Tier 3 page lists the upper tier reward with its Tier 3 text
        val tiers = root.findViewById<TabLayout>(R.id.tabLayout)
        // Index 2 is the third tab, which is the Tier 3 page.
        tiers.getTabAt(2)!!.select()
        assertNotNull(waitFor(root, "Tier 3: standard"))

        // "How to earn points" lists the ways to earn, fueling with a row for each fuel; its button closes it
        waitFor(root, "How to earn points")!!.performClick()
        // The fueling explanation must be shown as the row's subtitle.
        assertEquals(R.id.item_subtitle, waitFor(root, "Show your loyalty card when you pay for fuel")!!.id)
        assertNotNull(waitFor(root, "Diesel"))
        // The button closes the how-to page, returning to the tier overview.
        root.findViewById<CoreButton>(R.id.how_to_points_button).performClick()
        assertNotNull(waitFor(root, "Your tier: Tier 2"))
    }

    @Test
    fun aMinigameWonClaimsItsPrizeFromTheBackend() {
        val main = Screens.startAt(R.id.actionRewards)
        val root = main.window.decorView
        selectPage(root, "Challenges")
        // The challenges page opens its minigame card
        var page: RewardsChallengesFragment? = null
        waitUntil {
            // The page is found two child fragment managers below the activity. The wait also
            // requires its view model to have minigames loaded.
            page = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<RewardsChallengesFragment>().firstOrNull()
            page?.viewModel?.pagerData?.loyaltyData?.challengesData?.minigames?.isNotEmpty() == true
        }
        // Navigates to the first minigame directly through the page, not through a tap.
        page!!.navigateToMinigame(page!!.viewModel.pagerData!!.loyaltyData!!.challengesData.minigames.first().minigame)
        waitForText("Minigame card label spin the wheel subpage button")

        // A tap spins the wheel; the animation then reports that it stopped on a win
        val wheel = Screens.find<RiveAnimationView>(root)!!
        wheel.performClick()
        // The tap must fire exactly one trigger, spin.
        assertEquals(listOf("spin"), wheel.firedTriggers)
        // Reports the animation's stop event, as the running animation would.
        wheel.notifyEvent("wheel_stopped")
        compose.onNodeWithText("Minigame card label spin the wheel subpage button").performClick()
        @Suppress("UNCHECKED_CAST")
        val games = (backend.member("anna@example.com")["loyalty"] as Map<String, Map<String, List<Map<String, Any?>>>>)["campaigns"]!!["minigames"]!!
        // The member's first minigame must reach COMPLETED on the server once the prize is
        // claimed.
        waitUntil { games[0]["status"] == "COMPLETED" }
        assertEquals("COMPLETED", games[0]["status"])
    }

    /** Taps the list row that holds [view]. */
    private fun tapRow(view: View) = generateSequence(view) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()

    @Suppress("UNCHECKED_CAST")
    private fun sticker() = (backend.member("anna@example.com")["loyalty"] as Map<String, Map<String, Any?>>)["sticker"]!!

    @Test
    fun aStickerOptionRedeemedShowsTheSuccessDialogTakesItsStickersAndJoinsTheStickerHistory() {
        val main = Screens.startAt(R.id.actionRewards)
        val root = main.window.decorView
        selectPage(root, "Stickers")
        assertNotNull(waitFor(root, "6 stickers collected"))
        tapRow(waitFor(root, "Mug")!!)
        waitUntil { root.findViewById<Button>(R.id.redeemButton)?.isEnabled == true }
        // Prices are whole units of the app's currency
        assertEquals(true, root.findViewById<TextView>(R.id.discountedPrice).text.contains("1,990"))
        // The nav controller is taken before the click, from the button that the navigation will
        // replace.
        val nav = Navigation.findNavController(root.findViewById(R.id.redeemButton))
        root.findViewById<Button>(R.id.redeemButton).performClick()
        waitUntil { nav.currentDestination?.id == R.id.navigationBcmSuccessRedeemStickerReward }
        assertEquals(R.id.navigationBcmSuccessRedeemStickerReward, nav.currentDestination?.id)
        // The collected count drops from 6 to 1, so the Mug cost 5 stickers. It is read as a
        // Number because the map can hold it as a double.
        assertEquals(1, (sticker()["collectedStickers"] as Number).toInt())

        // The dialog's "See sticker history" opens the history, which lists the option just redeemed
        val dialog = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<BcmRedeemSuccessFragment>().single()
        dialog.requireView().findViewById<View>(R.id.actionText).performClick()
        waitUntil { root.findViewById<View>(R.id.recentActivityList) != null }
        // The search is limited to the history list, so the Mug text elsewhere on screen does not
        // count.
        assertNotNull(waitFor(root.findViewById(R.id.recentActivityList), "Mug"))
    }

    @Test
    fun aStickerOptionBeyondTheCollectedStickersCountsTheMissingOnesAndCannotBeRedeemed() {
        val root = Screens.startAt(R.id.actionRewards).window.decorView
        selectPage(root, "Stickers")
        tapRow(waitFor(root, "Umbrella")!!)
        // With 6 collected, needing 4 more means the Umbrella costs 10.
        assertNotNull(waitFor(root, "4 more stickers needed"))
        assertEquals(false, root.findViewById<Button>(R.id.redeemButton).isEnabled)
    }

    @Test
    fun aRedeemTheBackendRefusesShowsTheErrorAndStaysOnTheOption() {
        val root = Screens.startAt(R.id.actionRewards).window.decorView
        selectPage(root, "Stickers")
        tapRow(waitFor(root, "Mug")!!)
        waitUntil { root.findViewById<Button>(R.id.redeemButton)?.isEnabled == true }
        // The stickers were spent elsewhere since the option loaded
        (sticker() as MutableMap<String, Any?>)["collectedStickers"] = 0.0
        root.findViewById<Button>(R.id.redeemButton).performClick()
        assertNotNull(waitFor(root, root.context.getString(R.string.toast_error_unknown)))
        // The redeem button still showing means the screen did not navigate away.
        assertTrue(root.findViewById<Button>(R.id.redeemButton).isShown)
    }

    @Test
    fun aTierBenefitRowInTheMembersTierColoursOpensItsCouponWithTheTierBadge() {
        val root = Screens.startAt(R.id.actionRewards).window.decorView
        selectPage(root, "Tier 2 benefits")
        val value = waitFor(root, "15%")!!
        // The tier value's text colour must be tier_text_dark.
        assertEquals(ContextCompat.getColor(root.context, R.color.tier_text_dark), value.currentTextColor)
        tapRow(value)
        waitForText("Priority car wash")
        // Exactly one Compose node shows 15% on the coupon that opens.
        assertEquals(1, compose.onAllNodesWithText("15%").fetchSemanticsNodes().size)
    }
}
