package hu.jalbenex.core.ui.profile

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.adyen.checkout.card.CardView
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.main.MainActivity
import hu.jalbenex.core.controller.splash.SplashActivity
import hu.jalbenex.core.data.network.model.DayNightMode
import hu.jalbenex.core.ui.contactgetintouch.ContactInput
import hu.jalbenex.core.ui.rewards.Screens
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock

/** The profile tab, reached from the app's start with a signed-in member, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProfileTabTest {

    private val app = ApplicationProvider.getApplicationContext<CoreApplication>()

    /**
     * The server starts when the test object is built, on the port of the configured base_url, and
     * stops after each test.
     */
    private val backend = BackendServer(port = Uri.parse(app.getString(R.string.base_url)).port).start()

    @After
    fun stop() = backend.stop()

    /**
     * The fixed arguments go to Screens.waitUntil; what supplies a description, empty unless the
     * caller gives one, as openProfile does with its dump of fragments and requests.
     */
    private fun idleUntil(what: () -> String = { "" }, done: () -> Boolean) = Screens.waitUntil(Duration.ZERO, 180, what, done)

    /** A tap, past the time in which the app ignores a repeated one. */
    private fun tap(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.performClick()
        // Idling runs the work the click posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun customer() = backend.member("anna@example.com")["customer"] as Map<*, *>

    /** Signs Anna in, starts the app and opens the profile tab the way the main screen routes to a tab. */
    private fun openProfile(): MainActivity {
        // The profile tab needs a connection.
        Screens.goOnline()
        Screens.signIn()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // On a cold start the main screen sets its tabs up a little later.
        idleUntil { main.supportFragmentManager.findFragmentByTag("bottomNavigation#0") != null }
        // The tab is switched the way the main screen routes to a tab, instead of tapping the
        // bottom bar.
        main.navigateToTab(R.id.actionProfile, false, null)
        // The wait ends once the hero card shows a full name; the message lists fragments by tag
        // with their child fragments, along with the backend's requests.
        idleUntil({ "fragments ${main.supportFragmentManager.fragments.map { f -> f.tag to f.childFragmentManager.fragments }} requests ${backend.requests}" }) {
            main.findViewById<TextView>(R.id.profileHeroCardFullName)?.text?.isNotEmpty() == true
        }
        return main
    }

    @Test
    fun theProfileShowsTheMember() {
        val main = openProfile()
        assertEquals("Anna Kovacs", main.findViewById<TextView>(R.id.profileHeroCardFullName).text.toString())
        assertEquals("anna@example.com", main.findViewById<TextView>(R.id.profileHeroCardEmail).text.toString())
    }

    @Test
    fun theInviteFriendsRowSharesTheReferralCode() {
        val main = openRow("INVITE_FRIENDS", R.id.referAFriendCode)
        assertEquals("ANNA10", main.findViewById<TextView>(R.id.referAFriendCode).text.toString())
        tap(main.findViewById(R.id.referAFriendShare))
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        val invitation = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, invitation.action)
        // The invitation text is the string resource formatted with the referral code ANNA10.
        assertEquals(app.getString(R.string.refer_a_friend_invitation, "ANNA10"), invitation.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theEditedProfileIsSaved() {
        val main = openProfile()
        tap(main.findViewById(R.id.editProfile))
        // The editor is ready once the first name has loaded from the backend.
        idleUntil { main.findViewById<TextView>(R.id.firstNameView)?.text?.toString() == "Anna" }
        main.findViewById<TextView>(R.id.firstNameView).text = "Anna Maria"
        tap(main.findViewById(R.id.genderView))
        // List position 1 is the option the backend later stores as FEMALE.
        ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.list).performItemClick(null, 1, 1)
        tap(main.findViewById(R.id.birthDateView))
        val datePicker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months count from 0, so month 4 is May and the date is saved as
        // "1990-05-12".
        datePicker.updateDate(1990, 4, 12)
        tap(datePicker.getButton(DialogInterface.BUTTON_POSITIVE))
        tap(main.findViewById(R.id.saveButton))
        idleUntil { customer()["firstName"] == "Anna Maria" }
        assertEquals("FEMALE", customer()["gender"])
        assertEquals("1990-05-12", customer()["birthDate"])
    }

    @Test
    fun theThemeIsSwitched() {
        val main = openProfile()
        tap(main.findViewById(R.id.themeSettingsDropdown))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Item 1 is the light theme: it is stored as DayNightMode.LIGHT and applied as
        // MODE_NIGHT_NO.
        dialog.findViewById<ListView>(R.id.list)!!.setItemChecked(1, true)
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        assertEquals(DayNightMode.LIGHT, app.component().persistentDataSource.selectedDayNightMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    /** Brings the menu row that shows [id] on screen. */
    private fun rowView(main: MainActivity, id: Int): View {
        val list = main.findViewById<RecyclerView>(R.id.profileRecyclerView)
        // The wait lasts until at least one row has a bound view holder, meaning the adapter has
        // laid out items.
        idleUntil { (0 until list.adapter!!.itemCount).any { list.findViewHolderForAdapterPosition(it) != null } }
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            // The list is measured and laid out by hand at 1080x2400, so the rows scrolled in get
            // views before the lookup.
            list.measure(0, 0); list.layout(0, 0, 1080, 2400)
            // The first view with the id found after any scroll is returned; rows are tried in
            // adapter order.
            main.findViewById<View>(id)?.let { return it }
        }
        // If no row ever shows the id, this throws an IllegalStateException.
        error("no row $id")
    }

    /** Gives Anna's profile menu just the [blocks]. */
    private fun menu(vararg blocks: String) {
        // The menu gets a single group holding the given blocks; it must be set before openProfile
        // so the app loads it.
        @Suppress("UNCHECKED_CAST") (customer() as MutableMap<String, Any?>)["profileMenuBlocks"] = listOf(blocks.toList())
    }

    /** Opens the profile with the single menu row [block] and taps that row, then waits for [screenView]. */
    private fun openRow(block: String, screenView: Int): MainActivity {
        menu(block)
        val main = openProfile()
        val list = main.findViewById<RecyclerView>(R.id.profileRecyclerView)
        // The tap goes to the item view that contains the row's title.
        tap(list.findContainingItemView(rowView(main, R.id.profileBlockTitle))!!)
        idleUntil { main.findViewById<View>(screenView) != null }
        return main
    }

    @Test
    fun aContactMessageIsSent() {
        val main = openRow("CONTACT_AND_SUPPORT", R.id.getInTouchWithUs)
        tap(main.findViewById(R.id.getInTouchWithUs))
        idleUntil { main.findViewById<View>(R.id.sendMessage) != null }
        fun field(id: Int) = main.findViewById<ContactInput>(id)
        field(R.id.nameInput).text = "Anna Kovacs"
        field(R.id.messageInput).text = "Where is my card?"
        tap(main.findViewById(R.id.sendMessage))
        // With no subject, a toast reports the empty subject and no message reaches the backend.
        assertEquals(app.getString(R.string.contact_subject_empty), main.findViewById<TextView>(R.id.toast_title).text.toString())
        assertEquals(0, backend.customerCareMessages.size)
        field(R.id.subjectInput).text = app.getString(R.string.contact_subject_loyalty)
        tap(main.findViewById(R.id.sendMessage))
        idleUntil { backend.customerCareMessages.isNotEmpty() }
        val sent = backend.customerCareMessages.single()
        assertEquals(listOf("Anna", "Kovacs", "LOYALTY", "Where is my card?"), listOf(sent["firstName"], sent["lastName"], sent["subject"], sent["message"]))
    }

    @Test
    fun theMembersSubscriptionsAreListed() {
        @Suppress("UNCHECKED_CAST") val subscriptions = (backend.member("anna@example.com")["loyalty"] as Map<String, Any?>)["subscriptions"] as List<MutableMap<String, Any?>>
        // Giving the first subscription an active instance makes the member subscribed to it.
        subscriptions[0]["subscriptionInstance"] = mutableMapOf("id" to "si-1", "status" to "ACTIVE")
        val main = openSubscriptions()
        assertEquals("Car wash monthly", main.findViewById<TextView>(R.id.subscriptionTitle).text.toString())
    }

    /** Opens Anna's subscriptions, the first time through what subscriptions are, which then shows no more. */
    private fun openSubscriptions(): MainActivity {
        val main = openRow("MY_SUBSCRIPTIONS", R.id.subscriptionOnboardingButton)
        tap(main.findViewById(R.id.subscriptionOnboardingButton))
        idleUntil { main.findViewById<View>(R.id.contractDetailsButton) != null }
        // Passing the onboarding clears its first-display flag, so it is not shown again.
        assertEquals(false, app.component().persistentDataSource.isSubscriptionOnboardingFirstDisplay)
        return main
    }

    @Suppress("UNCHECKED_CAST")
    private fun subscription() = ((backend.member("anna@example.com")["loyalty"] as Map<String, Any?>)["subscriptions"] as List<MutableMap<String, Any?>>)[0]

    /** Opens the detail of Anna's subscription, paid with card-1, from the profile's list, then its edit screen. */
    private fun editSubscription(): MainActivity {
        // The instance is paid with card-1 and billed to address a-1; the tests below change
        // these.
        subscription()["subscriptionInstance"] = mutableMapOf("id" to "si-1", "status" to "ACTIVE", "paymentMethodId" to "card-1", "billingAddressId" to "a-1")
        val main = openSubscriptions()
        tap(main.findViewById(R.id.contractDetailsButton))
        idleUntil { main.findViewById<View>(R.id.subscriptionDetailTitle) != null }
        assertEquals("Car wash monthly", main.findViewById<TextView>(R.id.subscriptionDetailTitle).text.toString())
        tap(main.findViewById(R.id.subscriptionDetailEdit))
        // The edit screen is ready when the current card shows card-1's last four, 1111.
        idleUntil { main.findViewById<TextView>(R.id.editSubscriptionCurrentCard)?.text?.endsWith("1111") == true }
        return main
    }

    @Test
    fun aSubscriptionIsPaidWithAnotherCard() {
        val member = backend.member("anna@example.com")
        @Suppress("UNCHECKED_CAST")
        member["cards"] = (member["cards"] as List<Map<String, Any?>>) + mapOf("id" to "card-2", "brand" to "mc", "lastFour" to "2222", "expiryMonth" to "04", "expiryYear" to "2031")
        val main = editSubscription()
        val cards = main.findViewById<ViewGroup>(R.id.editSubscriptionCards)
        // single() requires exactly one card row ending in 2222.
        tap((0 until cards.childCount).map { cards.getChildAt(it) as TextView }.single { it.text.endsWith("2222") })
        idleUntil { main.findViewById<TextView>(R.id.editSubscriptionCurrentCard).text.endsWith("2222") }
        // Picking the card saves it on the subscription at once; no save tap is needed.
        assertEquals("card-2", (subscription()["subscriptionInstance"] as Map<*, *>)["paymentMethodId"])
    }

    @Test
    fun aSubscriptionsBillingAddressIsChangedAndItsEditLeadsToThePaymentDetails() {
        // Two addresses are set, and a-1 is the one the subscription is billed to.
        backend.member("anna@example.com")["billingAddresses"] = mutableListOf<Any?>(
            mutableMapOf("id" to "a-1", "name" to "Anna Home", "city" to "Budapest"), mutableMapOf("id" to "a-2", "name" to "Anna Office", "city" to "Szeged"))
        val main = editSubscription()
        tap(main.findViewById(R.id.editSubscriptionManagePayment))
        idleUntil { main.findViewById<View>(R.id.paymentDetailsRecyclerView) != null }
        // Going back from payment details returns to the subscription's edit screen.
        main.onBackPressedDispatcher.onBackPressed()
        idleUntil { main.findViewById<ViewGroup>(R.id.editSubscriptionBillingAddresses)?.childCount == 2 }
        val rows = main.findViewById<ViewGroup>(R.id.editSubscriptionBillingAddresses)
        // Only the first row, address a-1, starts selected.
        assertEquals(listOf(true, false), (0 until 2).map { rows.getChildAt(it).isSelected })
        // Each row reads as name and city joined by a comma.
        assertEquals("Anna Office, Szeged", (rows.getChildAt(1) as TextView).text.toString())
        tap(rows.getChildAt(1))
        tap(main.findViewById(R.id.editSubscriptionSave))
        idleUntil { main.findViewById<View>(R.id.subscriptionDetailTitle) != null }
        // After saving, the subscription is billed to a-2.
        assertEquals("a-2", (subscription()["subscriptionInstance"] as Map<*, *>)["billingAddressId"])
    }

    @Test
    fun aSubscriptionIsCancelled() {
        val main = editSubscription()
        tap(main.findViewById(R.id.editSubscriptionCancel))
        idleUntil { main.findViewById<View>(R.id.mySubscriptionsList) != null }
        assertEquals(null, subscription()["subscriptionInstance"])
    }

    @Test
    fun theDefaultCardIsPickedAndAnotherDeleted() {
        @Suppress("UNCHECKED_CAST") val member = backend.member("anna@example.com")
        member["cards"] = (member["cards"] as List<Map<String, Any?>>) + mapOf("id" to "card-2", "brand" to "mc", "lastFour" to "2222", "expiryMonth" to "04", "expiryYear" to "2031")
        // Payment is enabled and card-1 is the default, so the list shows card-1 as default before
        // the switch.
        @Suppress("UNCHECKED_CAST") (customer() as MutableMap<String, Any?>).putAll(mapOf("paymentEnabled" to true, "defaultPaymentCardId" to "card-1"))
        val main = openRow("PAYMENT_AND_BILLING", R.id.paymentDetailsRecyclerView)
        fun cardOptions(lastFour: String): View {
            val list = main.findViewById<RecyclerView>(R.id.paymentDetailsRecyclerView)
            idleUntil { (0 until list.childCount).any { list.getChildAt(it).findViewById<TextView>(R.id.storedCardNumber)?.text?.endsWith(lastFour) == true } }
            // The options button is taken from the first visible row whose number ends in the
            // given digits.
            return (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.storedCardNumber)?.text?.endsWith(lastFour) == true }.findViewById(R.id.storedCardOptions)
        }
        fun pick(lastFour: String, action: Int) {
            tap(cardOptions(lastFour))
            // The action is tapped in the popup menu the options button opened.
            tap(shadowOf(app).latestPopupWindow.contentView.findViewById(action))
        }
        // On card-2, iconText makes it the default; on card-1, iconRightText deletes it.
        pick("2222", R.id.iconText)
        idleUntil { customer()["defaultPaymentCardId"] == "card-2" }
        pick("1111", R.id.iconRightText)
        // Once card-1 is deleted, card-2 is the only card left.
        idleUntil { (member["cards"] as List<*>).size == 1 }
        assertEquals("card-2", ((member["cards"] as List<*>)[0] as Map<*, *>)["id"])
    }

    /** The view [id] of the dialog shown last, once it shows. */
    private fun dialogView(id: Int): View {
        // The wait lasts until the newest dialog is showing and holds the view; each call looks
        // the dialog up again, so a replaced dialog is picked up.
        idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(id) != null }
        return ShadowDialog.getLatestDialog().findViewById(id)
    }

    /** The shown text [text] of the main screen, once it shows. */
    private fun shown(main: MainActivity, text: String) = checkNotNull(Screens.waitFor(main.window.decorView, text)) { "no $text" }

    @Test
    fun aCardIsAddedOnlyValidAndOnceTheProviderAcceptsIt() {
        val main = openRow("PAYMENT_AND_BILLING", R.id.paymentDetailsRecyclerView)
        tap(shown(main, app.getString(R.string.add_card)))
        val entry = dialogView(R.id.addCardEntry) as CardView
        fun submit(number: String) {
            entry.cardNumberInput.setText(number)
            entry.expiryDateInput.setText("12/35")
            entry.securityCodeInput.setText("123")
            tap(dialogView(R.id.addCardSubmit))
        }
        fun error() = (dialogView(R.id.addCardError) as TextView).text.toString()
        // This number is turned down in the dialog with add_card_invalid.
        submit("5555 5555 5555 4443")
        assertEquals(app.getString(R.string.add_card_invalid), error())
        submit("5555 5555 5555 4444")
        idleUntil { error() == app.getString(R.string.add_card_refused) }
        backend.paymentProviderAuthorises = true
        // The same entry is sent again, and now the provider accepts it.
        tap(dialogView(R.id.addCardSubmit))
        val list = main.findViewById<RecyclerView>(R.id.paymentDetailsRecyclerView)
        idleUntil { (0 until list.childCount).any { list.getChildAt(it).findViewById<TextView>(R.id.storedCardNumber)?.text?.endsWith("4444") == true } }
        // The new card is added last, with brand mc.
        assertEquals("mc", (backend.member("anna@example.com")["cards"] as List<Map<*, *>>).last()["brand"])
    }

    @Suppress("UNCHECKED_CAST")
    private fun billingAddresses() = backend.member("anna@example.com")["billingAddresses"] as List<Map<String, Any?>>

    @Test
    fun aCompanysBillingAddressIsLookedUpByItsTaxNumberAndAdded() {
        val main = openRow("PAYMENT_AND_BILLING", R.id.paymentDetailsRecyclerView)
        tap(shown(main, app.getString(R.string.add_billing_address)))
        tap(dialogView(R.id.billingAddressCompany))
        (dialogView(R.id.billingAddressTaxNumber) as EditText).setText("12345678-2-42")
        // The wait lasts until the country spinner holds its 2 loaded entries.
        idleUntil { (dialogView(R.id.billingAddressCountry) as Spinner).count == 2 }
        tap(dialogView(R.id.billingAddressLookup))
        // The lookup by tax number fills in the company name Fleet Ltd.
        idleUntil { (dialogView(R.id.billingAddressCompanyName) as EditText).text.toString() == "Fleet Ltd" }
        tap(dialogView(R.id.billingAddressSave))
        // The saved address appears in the list as company name and street.
        shown(main, "Fleet Ltd, Fo utca 1")
        val saved = billingAddresses().single()
        // The stored address is a company one, with the tax number, country HU, zip 1111 and city
        // Budapest.
        assertEquals(listOf(true, "12345678-2-42", "HU", "1111", "Budapest"), listOf("isCompany", "taxNumber", "countryCode", "zipCode", "city").map { saved[it] })
    }

    @Test
    fun aBillingAddressIsEditedAndAnotherDeleted() {
        backend.member("anna@example.com")["billingAddresses"] = mutableListOf<Any?>(
            mutableMapOf("id" to "a-1", "name" to "Anna Home", "countryCode" to "HR", "city" to "Zagreb", "street" to "Ilica 1"),
            mutableMapOf("id" to "a-2", "name" to "Anna Office", "countryCode" to "HU", "street" to "Fo utca 2"),
        )
        val main = openRow("PAYMENT_AND_BILLING", R.id.paymentDetailsRecyclerView)
        tap(shown(main, "Anna Home, Ilica 1"))
        // Country code HR is shown as Croatia once the address loads into the dialog.
        idleUntil { (dialogView(R.id.billingAddressCountry) as Spinner).selectedItem == "Croatia" }
        (dialogView(R.id.billingAddressStreet) as EditText).setText("Ilica 2")
        tap(dialogView(R.id.billingAddressSave))
        shown(main, "Anna Home, Ilica 2")
        // Only the street changed; id, name, country and city are kept.
        assertEquals(listOf("a-1", "Anna Home", "HR", "Zagreb", "Ilica 2"), listOf("id", "name", "countryCode", "city", "street").map { billingAddresses()[0][it] })
        tap(shown(main, "Anna Office, Fo utca 2"))
        tap(dialogView(R.id.billingAddressDelete))
        idleUntil { billingAddresses().size == 1 && Screens.find(main.window.decorView, "Anna Office, Fo utca 2") == null }
    }

    @Test
    fun theRecentActivityListsTheActivitiesAndADetailsTapOpensTheTransaction() {
        val main = openRow("RECENT_ACTIVITY", R.id.recentActivityList)
        idleUntil { main.findViewById<TextView>(R.id.recentActivityTitle)?.text?.toString() == "Fueling" }
        // The list shows the activity's amount as 20000.
        assertEquals("20000", main.findViewById<TextView>(R.id.recentActivityAmount).text.toString())
        tap(main.findViewById(R.id.recentActivityDetailsButton))
        idleUntil { main.findViewById<TextView>(R.id.transactionDetailsText)?.text?.isNotEmpty() == true }
        // The transaction details screen shows the same amount.
        assertEquals("20000", main.findViewById<TextView>(R.id.transactionDetailsText).text.toString())
        val detailsTap = app.component().analyticsManager.log.single { it.name == "recent_activity_details_tap" }
        // Exactly one details tap event must be logged, with transaction_type mobile.
        assertEquals("mobile", detailsTap.params["transaction_type"].toString())
    }

    @Test
    fun theCommunicationChannelIsSwitched() {
        menu("COMMUNICATION_CHANNEL")
        val main = openProfile()
        tap(rowView(main, R.id.communicationSettingsDropdown))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Item 2 is the channel the backend stores as Viber.
        dialog.findViewById<ListView>(R.id.list)!!.setItemChecked(2, true)
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        idleUntil { customer()["preferredCommunicationChannel"] == "Viber" }
    }
}
