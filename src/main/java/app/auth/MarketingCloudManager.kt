/*
 * Turns Marketing Cloud notification taps into PendingIntents and keeps the stored contact key in
 * step with the SDK and its inbox. createPendingIntent checks the login token first and then the
 * trimmed URL to choose between the splash screen, the main screen, the link handler and a generic
 * VIEW intent. updateContactKey compares the new key with the stored one before saving it, and
 * clears the inbox through requestSdk when the user changes.
 */
package app.auth

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import diagnostics.Logger
import app.persistence.PersistentDataSource
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.web.LinkHandlerActivity
import logging.AppLog

class MarketingCloudManager(
    val context: Context,
    val dataSource: PersistentDataSource,
    val logger: Logger,
    val mainIntent: Intent
) {
    /**
     * Lazy, so ContextProviderCallback runs only on the first access, not at construction.
     */
    val preferences: Lazy<SharedPreferences> = lazy(ContextProviderCallback(this))

    var splashIntent: Intent? = null

    fun getContactKey(): String {
        return preferences.value.getString(PREF_MARKETING_CLOUD_CONTACT_KEY, "") ?: ""
    }

    fun createPendingIntent(context: Context, url: String?): PendingIntent {
        val finalUrl = url?.trim()
        var pendingIntent: PendingIntent

        // With no stored token the user counts as logged out, so the tap opens the splash screen
        // in a cleared task whatever the URL is.
        if (dataSource.getToken() == null) {
            AppLog.tag(MARKETING_CLOUD_MANAGER)
            AppLog.d("MCM: No tokenId! Splash will be started")
            val intent = splashIntent
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        } else if (finalUrl.isNullOrEmpty()) {
            AppLog.tag(MARKETING_CLOUD_MANAGER)
            AppLog.d("MCM: No url was provided in the notification! Opening the Main screen as default!")
            mainIntent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

            pendingIntent =
                PendingIntent.getActivity(
                    context,
                    20000,
                    mainIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
        } else if (finalUrl.startsWith("http://") || finalUrl.startsWith("https://")) {
            AppLog.tag(MARKETING_CLOUD_MANAGER)
            AppLog.d("MCM: http(s) url open: $finalUrl")

            // requestCounter gives each http(s) tap its own request code, so each tap gets a
            // separate PendingIntent instead of FLAG_UPDATE_CURRENT updating the previous one.
            pendingIntent =
                PendingIntent.getActivity(
                    context,
                    requestCounter++,
                    LinkHandlerActivity.createIntent(
                        context,
                        finalUrl,
                        R.string.link_handle_modals_external,
                        null,
                        false
                    ),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
        } else {
            AppLog.tag(MARKETING_CLOUD_MANAGER)
            AppLog.d("MCM: Other url open: $finalUrl")
            // Links in the app's own scheme that end with "rewards" also mark the offline loyalty
            // data invalid before the intent is built.
            if (finalUrl.startsWith(context.getString(R.string.scheme)) && finalUrl.endsWith("rewards")) {
                //invalidating loyalty data
                dataSource.markLoyaltyOfflineDataInvalid()
            }

            // Any other URL falls back to a plain ACTION_VIEW of that URL.
            pendingIntent = PendingIntent.getActivity(
                context, 20000,
                Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl)),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
        return pendingIntent
    }

    fun updateContactKey(key: String) {
        val currentKey = getContactKey()
        // Keys that start with logged-out- skip the inbox check; for any other key, the stored key
        // with that marker removed is compared. Example: stored logged-out-123 and new 123 keeps
        // the inbox, while new 456, or an empty stored key with new 123, clears it.
        if (!key.startsWith("logged-out-")) {
            if (currentKey.replace("logged-out-", "") != key) {
                // Contact key has changed: all inbox messages are deleted
                requestSdk(InboxActions(0))
            } else {
                AppLog.tag(MARKETING_CLOUD_MANAGER)
                AppLog.d("Inbox messages kept: Logged in with the same contact key")
            }
        }
        val pref = preferences.value
        val editor = pref.edit()
        editor.putString(PREF_MARKETING_CLOUD_CONTACT_KEY, key)
        // commit writes synchronously, so the new key is saved before the SDK is told about it.
        editor.commit()
        // An empty key is still stored but is not sent to the SDK.
        if (key.isNotEmpty()) {
            SFMCSdk.requestSdk(ContactKeySetupListener(key))
        }

        AppLog.tag(MARKETING_CLOUD_MANAGER)
        AppLog.v("SFMC contactKey updated")
    }

    companion object {

        /**
         * Shared by all instances and incremented only in the http(s) branch, starting at 1.
         */
        var requestCounter = 1

        private const val MARKETING_CLOUD_MANAGER = "MARKETING_CLOUD_MANAGER"
        private const val PREF_MARKETING_CLOUD_CONTACT_KEY = "PREF_MARKETING_CLOUD_CONTACT_KEY"

        /**
         * Wraps the action in SdkRequestListener and hands it to SFMCSdk.requestSdk;
         * InboxActions(0) is passed in here.
         */
        fun requestSdk(sfmcSdkRequest: (InboxMessageManager) -> Unit) {
            SFMCSdk.requestSdk(SdkRequestListener(sfmcSdkRequest))
        }
    }
}
