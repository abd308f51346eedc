/*
 * Once the push module is ready, sets the contact key given at construction on its registration
 * through an editor and commits the change.
 */
package app.auth

import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener

class ContactKeyListener(private val contactKey: String) : PushModuleReadyListener {

    override fun ready(it: PushModuleInterface) {
        it.registrationManager.edit().apply {
            setContactKey(contactKey)
            commit()
        }
    }
}
