/*
 * Builds the launch intent for a notification. It first logs the message payload through the
 * manager's logger, with one "key : value" line per entry or a notice when the payload is null. It
 * then asks the manager for a pending intent to the message's url, which may come back null.
 */
package app.auth

import android.app.PendingIntent
import android.content.Context
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.notifications.NotificationMessage

class NotificationIntentProvider(private val notificationHandler: MarketingCloudManager) : NotificationManager.NotificationLaunchIntentProvider {

    override fun getNotificationPendingIntent(context: Context, notificationMessage: NotificationMessage): PendingIntent? {
        notificationHandler.logger.apply {
            log("### Notification message ###")
            val messagePayload = notificationMessage.payload()
            if (messagePayload == null)
                log("Notification payload is empty!")
            else
                messagePayload.forEach { log("${it.key} : ${it.value}") }
            log("\n")
        }
        return notificationHandler.createPendingIntent(context, notificationMessage.url())
    }
}
