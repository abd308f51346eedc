/*
 * Handles a URL from the SDK by asking the manager for a pending intent to it, passing on only the
 * context and the url.
 */
package app.auth

import android.app.PendingIntent
import android.content.Context
import com.salesforce.marketingcloud.UrlHandler

class UrlIntentHandler(private val handler: MarketingCloudManager) : UrlHandler {

    override fun handleUrl(context: Context, url: String, customBehavior: String): PendingIntent? {
        return handler.createPendingIntent(context, url)
    }
}
