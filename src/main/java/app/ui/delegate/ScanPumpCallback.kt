package app.ui.delegate

import hu.jalbenex.core.ui.pap.scanpumpqrcode.ScanPumpQrCodeFragment
import app.ui.binding.PreFilterOwner

// Kind 0 writes the value to a stored value, any other kind shows a toast on the scan screen
class ScanPumpCallback(val triggered: Any, val callbackKind: Int) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when(callbackKind) {
            0 -> {
                // Unchecked cast: if triggered does not match the kind, this fails with
                // ClassCastException at call time.
                val holder = triggered as StoredValueHolder<Any?>
                holder.storage.write(param, holder.persist)
            }
            else -> {
                val fragment = triggered as ScanPumpQrCodeFragment
                // Other kinds expect an Int message resource, and binding must already be set or
                // !! throws.
                val messageRes = param as Int
                (fragment.binding!! as PreFilterOwner).toast.showWithResources(messageRes, null, null)
            }
        }
    }
}
