/*
 * Dispatches on type. 0 returns a BaseResponse's payload as LoyaltyMemberResponse, and any other
 * number treats the value as an AdapterDelegateScope and binds a HeaderBinder to its header
 * TextView.
 */
package app.api.mapping

import app.ui.adapter.AdapterDelegateScope
import android.widget.TextView
import app.ui.paymentcards.HeaderBinder
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.loyalty.LoyaltyMemberResponse

// type 0 unwraps a loyalty member response, any other type sets up an adapter delegate.
class LoyaltyMemberDelegate(val type: Int) : (Any?) -> Any? {

    override operator fun invoke(value: Any?): Any? = when (type) {
        0 -> (value as BaseResponse<*>).response as LoyaltyMemberResponse?
        else -> {
            val delegate = value as AdapterDelegateScope
            val textView = delegate.findView<TextView>(R.id.header)
            delegate.bind(HeaderBinder(textView, delegate))
            // Returning Unit gives this branch a value for the Any? result, since binding produces
            // none.
            Unit
        }
    }
}
