package app.api.mapping

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.data.network.model.auth.TokenResponse
import hu.jalbenex.core.util.analytics.event.SignOutEvent
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.Security
import java.security.cert.Certificate
import java.util.Collections
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** What signing out needs under Robolectric: a key store and the Firebase app. */
internal fun prepareSignOut(app: CoreApplication) {
    Security.addProvider(SignOutTest.TestKeyStoreProvider())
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

        component.signOutHandler.onSignOut(SignOutEvent.Location.deactivated)
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(data.getToken())
        assertEquals(false, data.firstStart)
        assertEquals("logged-out-c-1001", component.marketingCloudManager.getContactKey())
    }

    /** The Android key store is not there under Robolectric: an empty one in its place. */
    class TestKeyStoreProvider : Provider("AndroidKeyStore", "1.0", "test") {
        init {
            put("KeyStore.AndroidKeyStore", EmptyKeyStore::class.java.name)
        }
    }

    class EmptyKeyStore : KeyStoreSpi() {
        override fun engineGetKey(alias: String?, password: CharArray?): Key? = null
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String?): Certificate? = null
        override fun engineGetCreationDate(alias: String?): Date? = null
        override fun engineSetKeyEntry(alias: String?, key: Key?, password: CharArray?, chain: Array<out Certificate>?) = Unit
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) = Unit
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = Unit
        override fun engineDeleteEntry(alias: String?) = Unit
        override fun engineAliases() = Collections.emptyEnumeration<String>()
        override fun engineContainsAlias(alias: String?) = false
        override fun engineSize() = 0
        override fun engineIsKeyEntry(alias: String?) = false
        override fun engineIsCertificateEntry(alias: String?) = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) = Unit
    }
}
