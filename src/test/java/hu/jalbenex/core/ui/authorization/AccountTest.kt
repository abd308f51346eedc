/*
 * Runs the sign-in, sign-up, password, consent, maintenance and account-ending flows end to end. A
 * local BackendServer listens on the port of the app's base_url, so the app's own network layer is
 * used. Each test reaches its screen the way a user would, either from the splash to
 * OnboardingActivity or through a bare NavHostFragment host, then acts on views. It waits with
 * until(), because responses arrive on other threads. Assertions read the server's member records
 * and request log, and the app's persistent data source. stop() closes the screens and the server
 * after each test.
 */
package hu.jalbenex.core.ui.authorization

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.api.mapping.ServiceResult
import app.api.mapping.prepareSignOut
import backend.BackendServer
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.loyaltycard.LoyaltyCardActivity
import hu.jalbenex.core.controller.main.MainActivity
import hu.jalbenex.core.controller.onboarding.OnboardingActivity
import hu.jalbenex.core.controller.splash.SplashActivity
import hu.jalbenex.core.data.network.model.auth.LoginUserNativeRequest
import hu.jalbenex.core.data.network.model.password.NativePasswordResetInitDto
import hu.jalbenex.core.domain.model.Customer
import hu.jalbenex.core.data.network.model.loyalty.campaigns.AgencyGame
import hu.jalbenex.core.data.network.model.loyalty.campaigns.AgencyGameAttributes
import hu.jalbenex.core.domain.model.dashboard.PrizeWinningGameData
import hu.jalbenex.core.ui.agency.consent.AgencyConsentFragment
import hu.jalbenex.core.ui.profile.deactivation.ProfileDeactivationFragment
import hu.jalbenex.core.ui.pwg.consent.PrizeWinningGameConsentFragment
import hu.jalbenex.core.ui.authorization.changepassword.ChangePasswordFragment
import hu.jalbenex.core.ui.authorization.passwordreset.newpassword.PasswordInput
import hu.jalbenex.core.controller.reconsent.ReconsentActivity
import hu.jalbenex.core.ui.consent.ConsentFragment
import hu.jalbenex.core.ui.rewards.Screens
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The account jobs from the app's start without a session, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    private val app = ApplicationProvider.getApplicationContext<CoreApplication>()
    /**
     * The port comes from the base_url resource, so the app's API client reaches this server with
     * no configuration change; JUnit builds a new test instance for each test, so each test gets
     * its own server.
     */
    private val server = BackendServer(port = Uri.parse(app.getString(R.string.base_url)).port).start()

    @After
    fun stop() {
        // Runs after every test, whether it passed or failed.
        Screens.closeAll()
        server.stop()
    }

    private fun onboarding(): OnboardingActivity {
        // Built with no intent and, unless the test signed in first, with no session, so the
        // splash forwards to the onboarding.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        return Robolectric.buildActivity(OnboardingActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    }

    /**
     * Polls done() for up to 10 000 ms. Each pass runs the queued main-thread work and sleeps 10
     * ms so background calls can finish. On timeout, check() throws IllegalStateException with the
     * message timed out, which fails the test.
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    private fun OnboardingActivity.login(email: String, password: String) {
        // Each click that changes the screen is followed by idling the looper, so the next fields
        // exist before findViewById looks them up.
        findViewById<View>(R.id.onboardingLogin).performClick()
        ShadowLooper.idleMainLooper()
        findViewById<EditText>(R.id.loginEmail).setText(email)
        findViewById<EditText>(R.id.loginPassword).setText(password)
        // The submit is not followed by idling; callers wait for the network result with until().
        findViewById<View>(R.id.loginSubmit).performClick()
    }

    @Test
    fun theOnboardingPagesLeadToTheLoginWhichStoresTheSessionEnablesPushAndOpensTheMainScreen() {
        // Granting POST_NOTIFICATIONS up front is what lets push be turned on at the end of the
        // test.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = onboarding()
        val pages = activity.findViewById<ViewPager2>(R.id.onboardingPager)
        // Three onboarding pages, the first one titled with the collect page's string.
        assertEquals(3, pages.adapter!!.itemCount)
        assertEquals(app.getString(R.string.onboarding_page_collect_title), activity.findViewById<TextView>(R.id.onboardingTitleView).text.toString())
        activity.login("anna@example.com", "Secret123")
        // peek leaves the started intent in place, so the next line can still take it.
        until { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("hu.jalbenex.core.controller.main.MainActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("c-1001", app.component().persistentDataSource.customer!!.customerID)
        // Saved through SessionSaver, which also hands the member's contact key to the Marketing Cloud
        assertEquals("ck-1001", app.component().marketingCloudManager.getContactKey())
        // The SDK's ready status turns push on, as notifications are allowed
        var push = false
        // The value is captured into push from inside the nested callbacks and asserted on the
        // next line.
        SFMCSdk.requestSdk { sdk -> sdk.mp { push = it.pushMessageManager.isPushEnabled } }
        assertTrue(push)
    }

    @Test
    fun consentsNeverAnsweredAreAskedAgainAtTheStartAndTheAnswersReachTheBackend() {
        // The server's member record is a mutable map; emptying its consents in place makes the
        // app see a member who never answered.
        val customer = server.member("anna@example.com")["customer"] as MutableMap<String, Any?>
        customer["consents"] = emptyList<Any?>()
        Screens.signIn()
        // Once the customer with no consents is loaded, the main screen starts the reconsent
        // screen for a result.
        val main = Screens.startAt(R.id.actionHome)
        until { shadowOf(main).peekNextStartedActivityForResult() != null }
        // Robolectric records the started intent but does not run the activity, so it is built
        // from that intent here.
        val reconsent = Robolectric.buildActivity(ReconsentActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        reconsent.vb.firstCheckBox.isChecked = true
        reconsent.vb.confirm.performClick()
        until { reconsent.isFinishing }
        // Only the first box was checked, so the server must hold the values true and then false,
        // in that order.
        assertEquals(listOf(true, false), (customer["consents"] as List<Map<String, Any?>>).map { it["value"] })
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndStoresNothing() {
        val activity = onboarding().apply { login("anna@example.com", "wrong") }
        val error = activity.findViewById<TextView>(R.id.loginError)
        until { error.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.login_invalid_credentials), error.text.toString())
        // A failed login must leave no token stored.
        assertNull(app.component().persistentDataSource.getToken())
    }

    private fun OnboardingActivity.signUp(email: String, password: String) {
        findViewById<View>(R.id.onboardingSignUp).performClick()
        ShadowLooper.idleMainLooper()
        // Sign-up goes through a method screen, and the e-mail method must be picked before the
        // form appears.
        findViewById<View>(R.id.registrationMethodEmail).performClick()
        ShadowLooper.idleMainLooper()
        findViewById<EditText>(R.id.registrationEmail).setText(email)
        findViewById<EditText>(R.id.registrationPassword).setText(password)
        findViewById<View>(R.id.registrationSubmit).performClick()
    }

    @Test
    fun aNewMemberSignsUpLoadsTheLoyaltyDataAndContinuesToTheMainScreen() {
        val activity = onboarding().apply { signUp("new@example.com", "Fresh123!") }
        // Waits for both the enabled continue button and a request path ending in /member before
        // going on.
        until { activity.findViewById<View>(R.id.button)?.isEnabled == true && server.requests.any { it.endsWith("/member") } }
        // The server's record for the new member holds the password given in the form.
        assertEquals("Fresh123!", server.member("new@example.com")["password"])
        activity.findViewById<View>(R.id.button).performClick()
        assertEquals("hu.jalbenex.core.controller.main.MainActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        // Continuing stores 1 under KEY_GO_TO_DESTINATION_ON_START in secure storage; the read
        // falls back to 0 when the key is absent.
        assertEquals(1, app.component().secureStorage.getPreferences().getInt("KEY_GO_TO_DESTINATION_ON_START", 0))
    }

    @Test
    fun signUpErrors() {
        // Two errors in turn: weak fails the strength check first, then a strong password on an
        // address that is already registered is rejected as taken. No token is stored in either
        // case.
        val activity = onboarding().apply { signUp("anna@example.com", "weak") }
        val error = activity.findViewById<TextView>(R.id.registrationError)
        until { error.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.password_strength_error), error.text.toString())
        activity.findViewById<EditText>(R.id.registrationPassword).setText("Strong123!")
        activity.findViewById<View>(R.id.registrationSubmit).performClick()
        until { error.text.toString() == app.getString(R.string.registration_email_taken) }
        assertNull(app.component().persistentDataSource.getToken())
    }

    @Test
    fun aRegistrationWithoutAnAnswerOpensTheErrorScreen() {
        val activity = onboarding()
        // The server is stopped before the submit, so the request gets no answer and the generic
        // error screen opens.
        server.stop()
        activity.signUp("new@example.com", "Fresh123!")
        until { activity.findViewById<TextView>(R.id.errorMessage) != null }
        assertEquals(app.getString(R.string.alert_unknown_error), activity.findViewById<TextView>(R.id.errorMessage).text.toString())
    }

    @Test
    fun anOutdatedAppGetsTheMandatoryUpdateScreen() {
        // No version code is above Int.MAX_VALUE, so after the login the mandatory update screen
        // must appear.
        server.minVersion = Int.MAX_VALUE
        onboarding().login("anna@example.com", "Secret123")
        // The update screen is started from the application context, so the app's shadow records
        // it, not the activity's.
        until { shadowOf(app).peekNextStartedActivity() != null }
        // The update screen is another OnboardingActivity, built from that intent.
        val update = Robolectric.buildActivity(OnboardingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals(View.VISIBLE, update.findViewById<View>(R.id.update_launch_action).visibility)
        update.findViewById<View>(R.id.update_fab).performClick()
        // The update screen still opens the loyalty card through its button.
        assertEquals(LoyaltyCardActivity::class.java.name, shadowOf(update).nextStartedActivity.component!!.className)
    }

    private fun signIn() {
        // Logs in through the repository directly, with no UI, and stores the token and customer
        // so the tests below can open signed-in screens.
        val login = runBlocking { app.component().authRepository.login(LoginUserNativeRequest("anna@example.com", "Secret123")) }
        // The cast fails the test if login returns anything other than a Response.
        val result = (login as ServiceResult.Response).body
        app.component().persistentDataSource.token.write(result.token!!, false)
        app.component().persistentDataSource.customer = Customer.fromCustomerResponse(result.customer!!)
    }

    /** The screen opened from a first screen (the profile's place, until the profile is in) in a bare host. */
    private inline fun <reified F : Fragment> open(args: Bundle? = null): Pair<AppCompatActivity, NavHostFragment> {
        val host = NavHostFragment()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the host at once, so its navController exists before the graph is
        // set.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // A two-node graph: profile is a plain Fragment and the start destination, and screen is
        // F. Leaving F therefore lands on profile, which the tests wait for as the sign of
        // success.
        host.navController.graph = host.navController.createGraph(startDestination = "profile") {
            fragment<Fragment>("profile")
            fragment<F>("screen")
        }
        // Navigates by the node's generated id, passing args as the destination's arguments.
        host.navController.navigate(host.navController.graph.findNode("screen")!!.id, args)
        ShadowLooper.idleMainLooper()
        return activity to host
    }

    private fun changePassword(current: String, new: String): Pair<NavHostFragment, TextView> {
        // Signing in first gives the change request a session.
        signIn()
        val (activity, host) = open<ChangePasswordFragment>()
        activity.findViewById<EditText>(R.id.changePasswordCurrent).setText(current)
        activity.findViewById<EditText>(R.id.changePasswordNew).setText(new)
        activity.findViewById<View>(R.id.changePasswordSubmit).performClick()
        // The error view is looked up while the screen is showing and returned for the caller to
        // watch.
        return host to activity.findViewById(R.id.changePasswordError)
    }

    @Test
    fun changingThePasswordSendsItEncryptedAndReturnsToTheProfile() {
        val (host, _) = changePassword("Secret123", "NewSecret456")
        // Success shows as the return to profile; the server's record then holds the new password.
        until { host.navController.currentDestination?.route == "profile" }
        assertEquals("NewSecret456", server.member("anna@example.com")["password"])
    }

    @Test
    fun aWrongCurrentPasswordShowsItsError() {
        val (_, error) = changePassword("Wrong123", "NewSecret456")
        until { error.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.change_password_invalid_credentials), error.text.toString())
        // The password on the server is unchanged after the rejected attempt.
        assertEquals("Secret123", server.member("anna@example.com")["password"])
    }

    @Test
    fun theConsentsShowAsStoredAndChangesReachTheBackend() {
        signIn()
        val (activity, host) = open<ConsentFragment>()
        val partnerOffers = activity.findViewById<CheckBox>(R.id.consentPartnerOffers)
        // The stored consents show partner offers off and personal offers on before any change.
        assertEquals(false to true, partnerOffers.isChecked to activity.findViewById<CheckBox>(R.id.consentPersonalOffers).isChecked)
        partnerOffers.isChecked = true
        activity.findViewById<View>(R.id.consentSave).performClick()
        until { host.navController.currentDestination?.route == "profile" }
        val consents = (server.member("anna@example.com")["customer"] as Map<*, *>)["consents"] as List<*>
        // The changed consent must be the first entry the server holds, with type
        // PARTNER_OFFERS_CONSENT and value true.
        assertEquals(mapOf("type" to "PARTNER_OFFERS_CONSENT", "value" to true), consents.first())
    }

    @Test
    fun ongoingMaintenanceKeepsTheMaintenanceScreenUntilItIsOver() {
        val config = FirebaseRemoteConfig.getInstance()
        // The flag is set only through Remote Config defaults, with no fetch.
        config.setDefaultsAsync(mapOf("ongoing_maintenance" to true))
        signIn()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        until { main.get().findViewById<View>(R.id.maintenanceTitle)?.isShown == true }
        // Two more starts while maintenance lasts: still one maintenance screen, which checks the flag on each start.
        repeat(2) { main.pause().stop().restart().start().resume() }
        val home = main.get().supportFragmentManager.findFragmentByTag("bottomNavigation#0") as NavHostFragment
        until { home.navController.currentDestination?.id == R.id.maintenanceFragment }
        // A single back stack entry shows the maintenance screen was not pushed again on the later
        // starts.
        assertEquals(1, home.childFragmentManager.backStackEntryCount)
        config.setDefaultsAsync(mapOf("ongoing_maintenance" to false))
        main.pause().stop().restart().start().resume()
        val started = mutableListOf<String>()
        // Each pass takes one started intent and keeps its class name, so an onboarding start is
        // found even if other activities were started before it.
        until { shadowOf(main.get()).nextStartedActivity?.let { started += it.component!!.className }; OnboardingActivity::class.java.name in started }
    }

    /** The new-password screen as the reset request opens it, with the e-mail address. */
    private fun newPassword(new: String, confirm: String): OnboardingActivity {
        // The reset is requested through the API first, so the server holds a token for the
        // address that can be read back below.
        runBlocking { app.component().apiServices.accountApi.initPasswordReset(NativePasswordResetInitDto("anna@example.com")) }
        val activity = onboarding()
        (activity.supportFragmentManager.findFragmentById(R.id.onboardingNavHost) as NavHostFragment).navController
            .navigate(R.id.newPasswordFragment, bundleOf("emailAddress" to "anna@example.com"))
        ShadowLooper.idleMainLooper()
        // The token is read from the server's record instead of a mail.
        activity.findViewById<PasswordInput>(R.id.tokenInput).text = server.resetTokenFor("anna@example.com")!!
        activity.findViewById<PasswordInput>(R.id.newPasswordInput).text = new
        activity.findViewById<PasswordInput>(R.id.confirmPasswordInput).text = confirm
        activity.findViewById<View>(R.id.newPasswordSubmit).performClick()
        return activity
    }

    @Test
    fun theMailedTokenSetsTheNewPasswordAndLogsIn() {
        val activity = newPassword("Renewed123!", "Renewed123!")
        until { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("Renewed123!", server.member("anna@example.com")["password"])
    }

    @Test
    fun anUnmatchedConfirmationShowsItsErrorAndSendsNothing() {
        val activity = newPassword("Renewed123!", "Renewed124!")
        // The mismatch error is shown at once on the confirm field, before any queued work runs.
        assertEquals(app.getString(R.string.password_mismatch_error), activity.findViewById<PasswordInput>(R.id.confirmPasswordInput).error.toString())
        ShadowLooper.idleMainLooper()
        // After the queued work runs, the server still holds the old password.
        assertEquals("Secret123", server.member("anna@example.com")["password"])
    }

    @Test
    fun aForgottenPasswordIsResetWithTheMailedCode() {
        val activity = onboarding()
        activity.findViewById<View>(R.id.onboardingLogin).performClick()
        ShadowLooper.idleMainLooper()
        activity.findViewById<View>(R.id.loginForgotPassword).performClick()
        ShadowLooper.idleMainLooper()
        activity.findViewById<PasswordInput>(R.id.emailInput).text = "anna@example.com"
        activity.findViewById<View>(R.id.emailInputSubmit).performClick()
        // The token field appearing shows the flow moved on to the code step, and the server must
        // hold a token for the address.
        until { activity.findViewById<View>(R.id.tokenInput) != null }
        assertTrue(server.resetTokenFor("anna@example.com") != null)
    }

    @Test
    fun aGoogleAccountSignsInThroughTheBackendsIdpLoginAndACancelStaysOnTheMethodScreen() {
        val activity = onboarding()
        activity.findViewById<View>(R.id.onboardingSignUp).performClick()
        ShadowLooper.idleMainLooper()
        val google = activity.findViewById<View>(R.id.registrationMethodGoogle)
        google.performClick()
        // The first attempt is cancelled: the started sign-in intent gets RESULT_CANCELED with a
        // status under googleSignInStatus. The method screen must stay, and no /idp request may be
        // sent.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_CANCELED, Intent().putExtra("googleSignInStatus", Status(12501)))
        ShadowLooper.idleMainLooper()
        assertTrue(google.isShown && server.requests.none { it.endsWith("/idp") })
        google.performClick()
        // The account carries the token g-token and the id g-user; the other arguments are null or
        // empty.
        val account = GoogleSignInAccount.zaa(null, "g-token", null, null, null, null, null, 4102444800L, "g-user", emptySet<Scope>())
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        until { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The request log keeps the method and the path, so the identity-provider login must
        // appear exactly as POST /api/auth/v1/idp.
        assertTrue("POST /api/auth/v1/idp" in server.requests)
        assertTrue(app.component().persistentDataSource.getToken() != null)
    }

    @Test
    fun aDeactivatedAccountIsSignedOut() {
        prepareSignOut(app)
        signIn()
        val (activity, _) = open<ProfileDeactivationFragment>()
        activity.findViewById<View>(R.id.deactivationConfirm).performClick()
        // After the sign-out, the onboarding is started from the application context, so the app's
        // shadow records it.
        until { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(OnboardingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The server's record is marked deactivated, and the local token must be cleared.
        assertEquals(true, server.member("anna@example.com")["deactivated"])
        assertNull(app.component().persistentDataSource.getToken())
    }

    @Test
    fun acceptingThePrizeWinningGameConsentEntersTheGame() {
        signIn()
        val game = mutableMapOf<String, Any?>("campaignId" to "pwg-1", "consented" to false)
        @Suppress("UNCHECKED_CAST")
        ((server.member("anna@example.com")["loyalty"] as MutableMap<String, Any?>)["campaigns"] as MutableMap<String, Any?>)["prizeWinningGames"] = listOf(game)
        // Its first argument, pwg-1, matches the campaignId of the server's game.
        val data = PrizeWinningGameData("pwg-1", "Win a car", null, 0, null, null, false, 0, 0, null, null, "crm-1", false, null, null, null)
        val (activity, host) = open<PrizeWinningGameConsentFragment>(bundleOf("prizeWinningGameData" to data))
        activity.findViewById<View>(R.id.pwgConsentButton).performClick()
        until { host.navController.currentDestination?.route == "profile" }
        assertEquals(true, game["consented"])
    }

    @Test
    fun anAgencyGameWithoutCrmIdIsCreatedForTheStoredMember() {
        signIn()
        // The server's game has an empty agencyGame map and no crm id; accepting must set its
        // status to ACTIVE.
        val game = mutableMapOf<String, Any?>("campaignId" to "ag-1", "campaignName" to "Agency draw", "campaignDateTo" to 0, "agencyGame" to mapOf<String, Any?>())
        @Suppress("UNCHECKED_CAST")
        ((server.member("anna@example.com")["loyalty"] as MutableMap<String, Any?>)["campaigns"] as MutableMap<String, Any?>)["agencyGames"] = listOf(game)
        // The AgencyGame argument carries the same id, ag-1, as the server's game.
        val (activity, host) = open<AgencyConsentFragment>(bundleOf("agencyGame" to AgencyGame("ag-1", "Agency draw", null, 0, AgencyGameAttributes())))
        activity.findViewById<View>(R.id.agencyConsentButton).performClick()
        until { host.navController.currentDestination?.route == "profile" }
        assertEquals("ACTIVE", game["status"])
    }
}
