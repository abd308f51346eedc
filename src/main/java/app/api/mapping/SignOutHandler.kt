/*
 * Performs the local sign-out: it ends the identity provider's session, wipes secure storage and
 * the keystore key, and removes dynamic shortcuts and the biometric key. Outside Huawei builds it
 * re-tags the marketing contact and deletes the Firebase installation. It then logs the event and
 * resets the analytics user. The steps run in sequence inside onSignOut, but the Google sign-out
 * and the Firebase deletion return tasks that finish later.
 */
package app.api.mapping

import app.analytics.AnalyticsManager
import android.content.Context
import android.content.Context.MODE_PRIVATE
import androidx.core.content.pm.ShortcutManagerCompat
import com.facebook.AccessToken
import com.facebook.AuthenticationToken
import com.facebook.FacebookSdk
import com.facebook.Profile
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.installations.FirebaseInstallations
import app.persistence.PersistentDataSource
import facebook.FacebookManager
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.auth.IdpType
import hu.jalbenex.core.util.analytics.event.SignOutEvent
import java.security.KeyStore
import app.auth.BiometricCrypto
import app.auth.MarketingCloudManager
import app.security.SecureStorage
import securestorage.SecureStorageKeys

class SignOutHandler(
    private val context: Context,
    private val secureStorage: SecureStorage,
    private val persistentDataSource: PersistentDataSource,
    private val marketingCloudManager: MarketingCloudManager,
    private val cryptographyManagerHelper: BiometricCrypto,
    private val analyticsManager: AnalyticsManager,
    private val facebookManager: FacebookManager,
) : SignOutListener {

    override fun onSignOut(location: SignOutEvent.Location) {
        // The provider comes from the stored token; with no token or no provider, this step is
        // skipped.
        persistentDataSource.getToken()?.idp?.let {
            when (it) {
                IdpType.GOOGLE -> {
                    GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
                }
                IdpType.FACEBOOK -> {
                    // Clears the Facebook session and disallows express login
                    AccessToken.setCurrentAccessToken(null)
                    AuthenticationToken.setCurrentAuthenticationToken(null)
                    Profile.setCurrentProfile(null)
                    val editor = FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.loginManager", MODE_PRIVATE).edit()
                    editor.putBoolean("express_login_allowed", false)
                    editor.apply()
                }
                // Native and Apple sign-ins need no provider-side cleanup here.
                IdpType.NATIVE, IdpType.APPLE -> {

                }
            }
        }

        // When this boolean resource is true, Facebook automatic event logging and auto-init are
        // turned off.
        if (facebookManager.context.resources.getBoolean(2131034117)) {
            FacebookSdk.setAutoLogAppEventsEnabled(false)
            FacebookSdk.setAutoInitEnabled(false)
        }

        // Wipes the secure storage except for the keys that survive a sign-out
        KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.deleteEntry(secureStorage.getKeyAlias())
        // Removals are batched in one editor, and keys in SecureStorageKeys.preserved survive.
        // Commit writes synchronously before the next steps run.
        val editor = secureStorage.getPreferences().edit()
        secureStorage.getPreferences().all
            .map { it.key }
            .filter { !SecureStorageKeys.preserved.contains(it) }
            .forEach { editor.remove(it) }
        editor.commit()

        val appContext = secureStorage.contextProvider.context
        ShortcutManagerCompat.removeAllDynamicShortcuts(appContext)

        // The biometric key is removed as well, separately from the keystore alias deleted above.
        cryptographyManagerHelper.deleteKey()

        if (!context.resources.getBoolean(R.bool.is_huawei)) {
            // The contact key gets a "logged-out-" prefix, so "abc" becomes "logged-out-abc".
            marketingCloudManager.updateContactKey(
                "logged-out-" + marketingCloudManager.getContactKey()
            )
            val installations = FirebaseInstallations.getInstance()
            // On success, DeleteOrClickHandler with kind 0 logs the deletion and requests the
            // installation id again.
            installations.delete()
                .addOnSuccessListener(PushCallbackAdapter(DeleteOrClickHandler(installations, 0)))
        }

        // The event records where sign-out was triggered.
        analyticsManager.logEvent(SignOutEvent(location = location))
        analyticsManager.setUserId(null, persistentDataSource.secureStorage.getUserId())
        analyticsManager.resetUser(null)


    }
}
