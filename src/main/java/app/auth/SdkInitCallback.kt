/*
 * Fits two unrelated callbacks into one function type, chosen by the kind given at construction,
 * and casts the input to whatever that kind expects.
 */
package app.auth

import com.salesforce.marketingcloud.sfmcsdk.InitializationStatus
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import databinding.CheckLocationBinding
import hu.jalbenex.core.ui.pap.checklocation.CheckLocationFragment
import timber.log.Timber

/**
 * Callback selected by [kind]: 0 handles the Marketing Cloud SDK initialization status,
 * any other value shows a toast with the given string resource on the check location screen.
 */
class SdkInitCallback(private val target: Any, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val status = o as InitializationStatus
                // Status 1 requests the SDK with a SdkReadyAdapter and, only when the contact key
                // is non-empty, makes a second request with ContactKeySetupListener. Status -1 is
                // logged, and any other status is ignored.
                when (status.status) {
                    1 -> {
                        val manager = target as MarketingCloudManager
                        SFMCSdk.requestSdk(SdkReadyAdapter(manager))
                        val contactKey = manager.getContactKey()
                        if (contactKey.isNotEmpty()) {
                            SFMCSdk.requestSdk(ContactKeySetupListener(contactKey))
                        }
                    }
                    -1 -> {
                        // Timber.tag applies only to the next log call, so it must stay directly
                        // before the debug line.
                        Timber.tag("MARKETING_CLOUD_MANAGER")
                        Timber.d("SDK initialization failed")
                    }
                }
            }
            else -> {
                // The input must be an Int string resource id, and binding must be non-null, or
                // this throws.
                val resId = o as Int
                ((target as CheckLocationFragment).binding!! as CheckLocationBinding).toast.showWithResources(resId, null, null)
            }
        }
        // Both branches return Unit, so callers get no result.
        return Unit
    }
}
