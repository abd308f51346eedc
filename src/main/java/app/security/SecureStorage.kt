package app.security

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID

/**
 * The app's private preferences, which hold the session, and the ids derived from them. The
 * installation's user and device ids are created on first use and kept until sign-out clears them.
 */
class SecureStorage(context: Context) {

    /** Gives the application context to the sign-out clean-up. */
    class ContextProvider(val context: Context)

    val contextProvider = ContextProvider(context.applicationContext)

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("secure_storage", Context.MODE_PRIVATE)

    fun getPreferences(): SharedPreferences = preferences

    /** Alias of the keystore key that guards the payment authorisation. */
    fun getKeyAlias(): String = "PAYMENT_AUTHORIZATION_KEY"

    fun getUserId(): String = idFor("KEY_USER_ID")

    val deviceId: String get() = idFor("KEY_DEVICE_ID")

    private fun idFor(key: String): String =
        preferences.getString(key, null) ?: UUID.randomUUID().toString().also { preferences.edit().putString(key, it).apply() }
}
