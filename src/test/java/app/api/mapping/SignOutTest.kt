/*
 * Checks that the app component's sign-out handler clears the stored token, leaves firstStart as
 * it was, and changes the marketing contact key to a logged-out form of the customer id.
 * prepareSignOut must run first to add the key-store provider and a Firebase app. After the
 * sign-out, the main looper is idled so that work posted there has run before the asserts.
 */
package app.api.mapping

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.data.network.model.auth.TokenResponse
import hu.jalbenex.core.ui.pap.pin.usebiometric.FakeAndroidKeyStore
import hu.jalbenex.core.util.analytics.event.SignOutEvent
import java.security.Security
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** What signing out needs under Robolectric: a key store and the Firebase app. */
internal fun prepareSignOut(app: CoreApplication) {
    // Registers FakeAndroidKeyStore as a security provider for the key store that signing out
    // uses.
    Security.addProvider(FakeAndroidKeyStore())
    // Only one default FirebaseApp may exist in a process, so it is created only when none exists
    // yet.
    if (FirebaseApp.getApps(app).isEmpty()) {
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("A" + "x".repeat(38)).setProjectId("p").build())
    }
}

/** Signing out wipes the session but keeps the device's own settings. */
@RunWith(RobolectricTestRunner::class)
class SignOutTest {

    private val app = ApplicationProvider.getApplicationContext<CoreApplication>()

    @Test
    fun signingOutClearsTheSessionAndKeepsTheDeviceSettings() {
        prepareSignOut(app)
        val component = app.component
        val data = component.persistentDataSource
        data.token.write(TokenResponse("access", "refresh"), true)
        data.firstStart = false
        component.marketingCloudManager.updateContactKey("c-1001")

        // Signs out as the deactivated location. Idling the main looper afterwards runs any
        // sign-out steps posted there.
        component.signOutHandler.onSignOut(SignOutEvent.Location.deactivated)
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(data.getToken())
        // firstStart was set to false before the sign-out and must still be false after it.
        assertEquals(false, data.firstStart)
        // The contact key c-1001 set before the sign-out becomes logged-out-c-1001.
        assertEquals("logged-out-c-1001", component.marketingCloudManager.getContactKey())
    }
}
