// Stand-in for the Marketing Cloud SDK's URL handler hook, which the registry does not serve.
package com.salesforce.marketingcloud

import android.app.PendingIntent
import android.content.Context

/** Gives the intent that opens a URL of a push message's action. */
interface UrlHandler {
    fun handleUrl(context: Context, url: String, customBehavior: String): PendingIntent?
}
