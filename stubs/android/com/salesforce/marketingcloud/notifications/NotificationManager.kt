// Stand-in for the Marketing Cloud SDK's notification types (not served by the registry): a push
// message and the hook that gives the intent its tap opens.
package com.salesforce.marketingcloud.notifications

import android.app.PendingIntent
import android.content.Context

class NotificationMessage(private val url: String?, private val payload: Map<String, String>?) {
    fun url(): String? = url

    fun payload(): Map<String, String>? = payload
}

object NotificationManager {
    fun interface NotificationLaunchIntentProvider {
        fun getNotificationPendingIntent(context: Context, notificationMessage: NotificationMessage): PendingIntent?
    }
}
