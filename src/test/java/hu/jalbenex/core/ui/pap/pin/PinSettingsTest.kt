package hu.jalbenex.core.ui.pap.pin

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.api.mapping.PaymentInteractor
import app.api.mapping.ServiceResult
import app.auth.BiometricCrypto
import backend.BackendServer
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.main.MainActivity
import hu.jalbenex.core.controller.splash.SplashActivity
import hu.jalbenex.core.data.network.model.auth.LoginUserNativeRequest
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock

/** The PIN change row of the profile, from the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PinSettingsTest {

    private val app = ApplicationProvider.getApplicationContext<CoreApplication>()
    private lateinit var backend: BackendServer
    private lateinit var main: MainActivity

    @Before
    fun start() {
        backend = BackendServer(port = Uri.parse(app.getString(R.string.base_url)).port).start()
    }

    @After
    fun stop() = backend.stop()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 120_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(5)
        }
        error("timed out; requests ${backend.requests}")
    }

    private fun tap(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Signs Anna in with the payment PIN [pin] and the profile menu [block], starts the app and opens the profile tab. */
    private fun openProfile(pin: String, block: String) {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val validated = ShadowNetworkCapabilities.newInstance()
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, validated)
        @Suppress("UNCHECKED_CAST") (backend.member("anna@example.com")["customer"] as MutableMap<String, Any?>)["profileMenuBlocks"] = listOf(listOf(block))
        val component = app.component()
        val login = GlobalScope.async(Dispatchers.IO) {
            val session = component.authRepository.login(LoginUserNativeRequest("anna@example.com", "Secret123"))
            component.persistentDataSource.token.write((session as ServiceResult.Response).body.token, true)
            component.customerInteractor.getCustomer(true)
            PaymentInteractor(component.apiServices.paymentApi, component.persistentDataSource)
                .postResetPin(BiometricCrypto.hashPin(pin, component.persistentDataSource.customerData!!.customerId))
        }
        idleUntil { login.isCompleted }
        runBlocking { login.await() }
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        idleUntil { main.supportFragmentManager.findFragmentByTag("bottomNavigation#0") != null }
        main.navigateToTab(R.id.actionProfile, false, null)
        idleUntil { main.findViewById<RecyclerView>(R.id.profileRecyclerView)?.adapter?.itemCount?.let { it > 0 } == true }
    }

    private val profile get() = (main.supportFragmentManager.findFragmentByTag("bottomNavigation#3") as NavHostFragment).navController

    /** Types [pin] on the PIN pad, whose keys take one tap in 600 ms. */
    private fun type(pin: String) = pin.forEach { digit ->
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        main.findViewById<View>(main.resources.getIdentifier("pin_button_$digit", "id", main.packageName)).performClick()
    }

    @Test
    fun thePinIsChangedAfterAWrongOldPin() {
        openProfile("135790", "CHANGE_PIN_CODE")
        val pinHash = backend.member("anna@example.com")["pinHash"]
        val list = main.findViewById<RecyclerView>(R.id.profileRecyclerView)
        idleUntil { list.measure(0, 0); list.layout(0, 0, 1080, 2400); main.findViewById<View>(R.id.profileBlockTitle) != null }
        tap(list.findContainingItemView(main.findViewById(R.id.profileBlockTitle))!!)
        idleUntil { profile.currentDestination?.id == R.id.pinChangeFragment }
        fun error() = main.findViewById<TextView>(R.id.pinChangeErrorText).text.toString()
        type("111111")
        idleUntil { error() == app.getString(R.string.pin_code_wrong) }
        type("135790")
        idleUntil { error() == app.getString(R.string.pin_change_new_pin) }
        type("246802")
        type("246802")
        idleUntil { profile.currentDestination?.id != R.id.pinChangeFragment }
        assertEquals(1, backend.requests.count { it.endsWith("/pin/change") })
        assertNotEquals(pinHash, backend.member("anna@example.com")["pinHash"])
    }
}
