package app.api.mapping

import app.analytics.AnalyticsManager
import android.content.Context
import android.content.pm.ShortcutManager
import auth.GoogleSignInHelper
import com.google.firebase.installations.FirebaseInstallations
import app.persistence.PersistentDataSource
import facebook.FacebookManager
import fblogin.FacebookLoginSession
import fbsdk.FacebookAccessTokenStore
import fbsdk.FacebookAuthenticationTokenStore
import fbsdk.FacebookProfileStore
import fbsdk.FacebookSdkSettings
import hu.jalbenex.core.data.network.model.auth.IdpType
import hu.jalbenex.core.util.analytics.event.SignOutEvent
import keystore.KeyStoreHelper
import app.auth.BiometricCrypto
import app.auth.MarketingCloudManager
import app.security.SecureStorage
import securestorage.SecureStorageKeys
import shortcuts.ShortcutHelper

/**
 * Clears the provider session, stored secrets, shortcuts, keys and analytics identity of the
 * signed-in user, in this order.
 */
class SignOutHandler(
    private val context: Context,
    private val secureStorage: SecureStorage,
    private val persistentDataSource: PersistentDataSource,
    private val marketingCloudManager: MarketingCloudManager,
    private val cryptographyManagerHelper: BiometricCrypto,
    private val analyticsManager: AnalyticsManager,
    private val facebookManager: FacebookManager,
) : LogOutInteractor {

    override fun signOut(location: SignOutEvent.Location) {
        // With no stored token, or after a native or Apple login, no provider session is cleared.
        persistentDataSource.getToken()?.idp?.let {
            when (it) {
                IdpType.GOOGLE -> {
                    GoogleSignInHelper.getClient(context).signOut()
                }
                IdpType.FACEBOOK -> {
                    // Clears the Facebook session and disallows express login
                    val loginSession = FacebookLoginSession.instance()
                    FacebookAccessTokenStore.instance().setCurrent(null, true)
                    FacebookAuthenticationTokenStore.setCurrent(null)
                    FacebookProfileStore.instance().setCurrent(null, true)
                    val editor = loginSession.preferences.edit()
                    editor.putBoolean("express_login_allowed", false)
                    editor.apply()
                }
                IdpType.NATIVE, IdpType.APPLE -> {

                }
            }
        }

        if (facebookManager.context.resources.getBoolean(2131034117)) {
            FacebookSdkSettings.setAutoLogEnabled(false)
            FacebookSdkSettings.setAutoInitEnabled(false)
        }

        // Wipes the secure storage except for the keys that survive a sign-out
        KeyStoreHelper.getInstance().deleteEntry(secureStorage.getKeyAlias())
        val editor = secureStorage.getPreferences().edit()
        // Keys are taken from a snapshot of all entries and removed on one editor. commit writes
        // synchronously, so storage is cleared before the later steps run.
        secureStorage.getPreferences().all
            .map { it.key }
            .filter { !SecureStorageKeys.preserved.contains(it) }
            .forEach { editor.remove(it) }
        editor.commit()

        val appContext = secureStorage.contextProvider.context
        appContext.getSystemService(ShortcutManager::class.java).removeAllDynamicShortcuts()
        ShortcutHelper.getSaver(appContext)
        ShortcutHelper.getListeners(appContext).forEach {}

        cryptographyManagerHelper.deleteKey()

        // The marketing cloud and Firebase installation steps run only when is_huawei is false.
        if (!context.resources.getBoolean(R.bool.is_huawei)) {
            // The contact key gets a "logged-out-" prefix, so "abc" becomes "logged-out-abc".
            marketingCloudManager.updateContactKey(
                "logged-out-" + marketingCloudManager.getContactKey()
            )
            val installations = FirebaseInstallations.getInstance()
            // Once deletion succeeds, the kind 0 handler logs it and asks for the installation id
            // again.
            installations.delete()
                .addOnSuccessListener(DeleteOrClickHandler(installations, 0))
        }

        analyticsManager.logEvent(SignOutEvent(location = location))
        // The user id can still be read here, because only secure storage was wiped above.
        analyticsManager.setUserId(null, persistentDataSource.preferences.getUserId())
        analyticsManager.resetUser(null)


    }
}
