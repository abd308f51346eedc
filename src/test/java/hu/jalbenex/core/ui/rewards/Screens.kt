package hu.jalbenex.core.ui.rewards

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.api.mapping.PaymentInteractor
import app.api.mapping.ServiceResult
import app.auth.BiometricCrypto
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.main.MainActivity
import hu.jalbenex.core.controller.splash.SplashActivity
import hu.jalbenex.core.data.network.model.auth.LoginUserNativeRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** Test steps shared by the screens' tests: sign in to the backend stand-in, show a screen, wait for what it shows. */
object Screens {

    /** The activities the steps started, closed by [closeAll]. */
    private val opened = mutableListOf<ActivityController<*>>()

    private fun <T : Activity> build(type: Class<T>, intent: Intent? = null) = Robolectric.buildActivity(type, intent).also { opened += it }

    /**
     * Closes the activities the steps started, and runs what their closing hands the main looper, so that
     * no composition of one test waits for a frame in the next.
     */
    fun closeAll() {
        opened.asReversed().forEach { it.close() }
        opened.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    val component get() = ApplicationProvider.getApplicationContext<CoreApplication>().component()

    /** Gives the device a validated connection, which the online tabs need. */
    fun goOnline() {
        val connectivity = ApplicationProvider.getApplicationContext<CoreApplication>().getSystemService(ConnectivityManager::class.java)
        val validated = ShadowNetworkCapabilities.newInstance()
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, validated)
    }

    fun signIn(email: String = "anna@example.com", password: String = "Secret123") {
        val login = call { component.authRepository.login(LoginUserNativeRequest(email, password)) }
        component.persistentDataSource.token.write((login as ServiceResult.Response).body.token, true)
    }

    /** Signs in as [signIn] does and loads the member's customer record, as the app's start does. */
    fun signInWithCustomer() {
        signIn()
        call { component.customerInteractor.getCustomer(true) }
    }

    /** Waits for the profile tab's first menu row, laying its list out, and taps it. */
    fun tapFirstProfileRow(main: Activity, what: () -> String = { "" }) {
        fun list() = main.findViewById<RecyclerView>(R.id.profileRecyclerView)?.apply { measure(0, 0); layout(0, 0, 1080, 2400) }
        waitUntil(seconds = 120, what = what) { list(); main.findViewById<View>(R.id.profileBlockTitle) != null }
        list()!!.findContainingItemView(main.findViewById(R.id.profileBlockTitle))!!.performClick()
    }

    /** Loads the signed-in member and gives her the payment PIN [pin], as the PIN set-up does. */
    fun setPin(pin: String) = call {
        component.customerInteractor.getCustomer(true)
        PaymentInteractor(component.apiServices.paymentApi, component.persistentDataSource)
            .postResetPin(BiometricCrypto.hashPin(pin, component.persistentDataSource.customerData!!.customerId))
    }

    /** Types [pin] on the PIN pad under [root], whose keys take one tap in 600 ms. */
    fun typePin(root: View, pin: String) = pin.forEach { digit ->
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        root.findViewById<View>(root.resources.getIdentifier("pin_button_$digit", "id", root.context.packageName)).performClick()
    }

    /** Starts the app from its launcher with the stored session and opens the bottom tab [tab]. */
    fun startAt(tab: Int): MainActivity {
        val app = ApplicationProvider.getApplicationContext<CoreApplication>()
        val splash = build(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val main = build(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        main.findViewById<View>(tab).performClick()
        return main
    }

    /** Recreates [activity], one that the steps started, as a configuration change does. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> recreate(activity: T): T = (opened.first { it.get() === activity } as ActivityController<T>).recreate().get()

    /** Shows [fragment] in an activity of the app's theme and returns the activity's root view. */
    fun show(fragment: Fragment): View {
        val controller = build(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val host = controller.setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return host.window.decorView
    }

    /**
     * Runs the main looper, [step] of app time at a time, while the app's calls run on their own threads,
     * until [condition] holds; fails after [seconds] with [what].
     */
    fun waitUntil(step: Duration = Duration.ofMillis(16), seconds: Long = 60, what: () -> String = { "" }, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(step)
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out ${what()}; last uncaught: ${System.getProperty(testing.UncaughtExceptionListener.LAST)}" }
            Thread.sleep(5)
        }
    }

    /** The shown text view with [text] once it appears, or null after 30 s. */
    fun waitFor(root: View, text: String): TextView? {
        var found: TextView? = null
        runCatching { waitUntil(seconds = 30) { found = find(root, text); found != null } }
        return found
    }

    /** The first view of type [T] in the tree under [view]. */
    inline fun <reified T : View> find(view: View): T? = find(view, T::class.java)

    fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    fun find(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    fun <T> call(block: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        waitUntil { result.isCompleted }
        return runBlocking { result.await() }
    }
}
