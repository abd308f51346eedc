// Stand-in for the Marketing Cloud SDK's push module (not served by the registry): push token and
// flag, the contact key, the geofence flag and the inbox, all held in memory on this device.
package com.salesforce.marketingcloud.sfmcsdk.modules.push

import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager
import java.util.UUID

fun interface PushModuleReadyListener {
    fun ready(pm: PushModuleInterface)
}

class PushModuleInterface {
    val pushMessageManager = PushMessageManager()
    val registrationManager = RegistrationManager()
    val regionMessageManager = RegionMessageManager()
    val inboxMessageManager = InboxMessageManager()

    class PushMessageManager {
        /** This device's token; without a push service it is made on the device. */
        val pushToken: String = UUID.randomUUID().toString()
        var isPushEnabled = false
            private set

        fun enablePush() {
            isPushEnabled = true
        }
    }

    class RegistrationManager {
        var contactKey: String? = null
            private set

        fun edit() = Editor()

        /** Collects changes; [commit] applies them. */
        inner class Editor {
            private var key: String? = null

            fun setContactKey(contactKey: String): Editor = apply { key = contactKey }

            fun commit(): Boolean {
                key?.let { contactKey = it }
                return true
            }
        }
    }

    class RegionMessageManager {
        var isGeofenceMessagingEnabled = false
            private set

        fun enableGeofenceMessaging(): Boolean {
            isGeofenceMessagingEnabled = true
            return true
        }
    }
}
