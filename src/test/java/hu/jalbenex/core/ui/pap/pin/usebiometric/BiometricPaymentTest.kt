/*
 * Checks biometric authorisation of payments: turning biometrics on from the profile's switch,
 * then paying without typing the PIN. start swaps in a FakeAndroidKeyStore as the security
 * provider, tells the shadow BiometricManager that the device can authenticate, and starts a
 * BackendServer. stop closes the screens, stops the server and puts back whichever provider of
 * that name was there before. recognise finds the prompt the app opened and completes it with the
 * cipher the app supplied, the way a recognised finger would. It works through reflection into
 * androidx.biometric and Robolectric's shadow. The single test calls recognise twice: once for the
 * set-up and once for the payment.
 */
package hu.jalbenex.core.ui.pap.pin.usebiometric

import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt.AuthenticationCallback
import android.hardware.biometrics.BiometricPrompt.AuthenticationResult
import android.hardware.biometrics.BiometricPrompt.CryptoObject
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricViewModel
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.main.MainActivity
import hu.jalbenex.core.domain.model.pap.PaymentBundle
import hu.jalbenex.core.domain.model.pap.pumpselection.Pump
import hu.jalbenex.core.domain.model.pap.pumpselection.PumpStation
import hu.jalbenex.core.ui.rewards.Screens
import java.security.Security
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

/** Biometrics for the payment PIN: set up from the profile's switch, then a payment authorised through the prompt. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BiometricPaymentTest {

    private val app = ApplicationProvider.getApplicationContext<CoreApplication>()
    private val keyStore = FakeAndroidKeyStore()
    /** The key store another test left installed (the sign-out tests' one), put back afterwards. */
    private val previousKeyStore = Security.getProvider(keyStore.name)
    private lateinit var backend: BackendServer
    private lateinit var main: MainActivity

    @Before
    fun start() {
        // Any provider already registered under this name is removed first, because
        // Security.addProvider ignores a provider whose name is already taken.
        Security.removeProvider(keyStore.name)
        Security.addProvider(keyStore)
        // Without this the shadow reports that no biometrics are available, and the switch could
        // not start the set-up.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        backend = BackendServer(port = Uri.parse(app.getString(R.string.base_url)).port).start()
    }

    @After
    fun stop() {
        Screens.closeAll()
        backend.stop()
        Security.removeProvider(keyStore.name)
        previousKeyStore?.let { Security.addProvider(it) }
    }

    /**
     * Shares the polling with the other tests, with an optional step between polls. The lambda
     * renders the server's recorded requests for the wait to report.
     */
    private fun waitUntil(step: Duration = Duration.ZERO, done: () -> Boolean) = Screens.waitUntil(step, 120, { "requests ${backend.requests}" }, done)

    /**
     * The tag "bottomNavigation#<index>" identifies the nav host of that bottom tab.
     */
    private fun tab(index: Int) = (main.supportFragmentManager.findFragmentByTag("bottomNavigation#$index") as NavHostFragment).navController

    /** Ends the open prompt as a recognised finger does: the cipher the app gave the prompt comes back unlocked. */
    private fun recognise() {
        // Polls every 100 ms until the app has opened a prompt.
        waitUntil(Duration.ofMillis(100)) { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // Calls the private getCryptoObject on the BiometricViewModel the activity holds, to
        // obtain the crypto object the app passed to the prompt.
        val crypto = BiometricViewModel::class.java.getDeclaredMethod("getCryptoObject").apply { isAccessible = true }
            .invoke(ViewModelProvider(main)[BiometricViewModel::class.java]) as BiometricPrompt.CryptoObject
        // The shadow's pending session holds the framework callback that the prompt would call.
        val session = ReflectionHelpers.getStaticField<Any>(ShadowBiometricPrompt::class.java, "currentAuthenticateSession")
        // The session is read before the reset. The reset then leaves no current prompt, so a
        // later recognise waits for the next prompt instead of finding this one.
        ShadowBiometricPrompt.reset()
        // The framework AuthenticationResult is built through its constructor, wrapping the app's
        // own cipher. The app then gets back the same cipher it asked to unlock.
        ReflectionHelpers.getField<AuthenticationCallback>(session, "callback").onAuthenticationSucceeded(
            ReflectionHelpers.callConstructor(AuthenticationResult::class.java, from(CryptoObject::class.java, CryptoObject(crypto.cipher!!)), from(Int::class.javaPrimitiveType, 2)),
        )
    }

    @Test
    fun biometricsSetUpInTheProfileAuthoriseThePaymentWithoutThePin() {
        Screens.goOnline()
        // The profile gets a single block, the biometrics switch.
        @Suppress("UNCHECKED_CAST") (backend.member("anna@example.com")["customer"] as MutableMap<String, Any?>)["profileMenuBlocks"] = listOf(listOf("BIOMETRICS"))
        Screens.signIn()
        // Sets a PIN, because turning biometrics on asks for it first.
        Screens.setPin("135790")
        main = Screens.startAt(R.id.actionProfile)
        waitUntil {
            // The list is measured and laid out by hand on every poll, so the switch's row exists
            // as a view.
            main.findViewById<RecyclerView>(R.id.profileRecyclerView)?.run { measure(0, 0); layout(0, 0, 1080, 2400) }
            main.findViewById<View>(R.id.profile_biometrics_switch) != null
        }
        // Moves the shadow clock one second before the click.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        main.findViewById<View>(R.id.profile_biometrics_switch).performClick()
        val profile = tab(3)
        waitUntil { profile.currentDestination?.id == R.id.pinInputForUseBiometricsFragment }
        // The correct PIN leads on to the prompt, which recognise completes.
        Screens.typePin(main.window.decorView, "135790")
        recognise()
        waitUntil { profile.currentDestination?.id != R.id.pinInputForUseBiometricsFragment }
        // Completing the prompt stores a payment authorisation locally.
        assertTrue(Screens.component.persistentDataSource.hasPaymentAuthorization())

        // From here the server's payment provider accepts payments.
        backend.paymentProviderAuthorises = true
        main.findViewById<View>(R.id.actionHome).performClick()
        // Switching tabs replaces the visible nav host, so the wait is for the home tab's host to
        // be visible.
        waitUntil { main.supportFragmentManager.findFragmentByTag("bottomNavigation#0")?.isVisible == true }
        val home = tab(0)
        (home.graph.findNode(R.id.pap_nav_graph) as NavGraph).setStartDestination(R.id.fuelingOverviewFragment)
        // The bundle holds the station, pump 1 and 1_000_000 in stored units, under the argument
        // name the overview reads.
        home.navigate(R.id.pap_nav_graph, bundleOf("paymentBundle" to PaymentBundle(PumpStation("st-1", "Budapest Fo utca"), Pump(1, listOf("EURODIESEL")), 1_000_000L)))
        waitUntil { main.findViewById<ViewGroup>(R.id.cardGroup)?.childCount == 1 }
        main.findViewById<View>(R.id.payButton).performClick()
        // Pay opens the prompt instead of the PIN input, and recognising it authorises the
        // payment.
        recognise()
        waitUntil { home.currentDestination?.id == R.id.fuelingInfoFragment }
        // Two PIN checks reach the server: the one typed during the set-up and the one made during
        // the payment with no PIN typed.
        assertEquals(2, backend.requests.count { it.endsWith("/pin/check") })
    }
}
