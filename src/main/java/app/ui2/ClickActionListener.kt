/*
 * Dispatches a click according to kind, which decides what target is cast to.
 */
package app.ui2

import android.view.View
import com.adyen.checkout.dropin.internal.ui.PreselectedStoredPaymentMethodFragment

class ClickActionListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Kind 0 needs target to be a (View) -> Unit and v to be non-null; every other kind
            // casts target to the payment fragment.
            0 -> (target as (View) -> Unit).invoke(v!!)
            else -> { val pmf = target as PreselectedStoredPaymentMethodFragment; pmf.W().r() }
        }
    }
}
