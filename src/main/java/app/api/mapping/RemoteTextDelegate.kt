/*
 * Dispatches on type. 0 returns a BaseResponse's payload with no cast, and any other number treats
 * the value as an AdapterDelegateScope and binds a RemoteTextBinder to its remote_text view.
 */
package app.api.mapping

import app.ui.adapter.AdapterDelegateScope
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.ui.common.RemoteTextView
import remotetext.RemoteTextBinder

// type 0 unwraps a response, any other type sets up an adapter delegate.
class RemoteTextDelegate(val type: Int) : (Any?) -> Any? {

    override operator fun invoke(value: Any?): Any? = when (type) {
        // With no cast, any payload type, including null, passes straight through.
        0 -> (value as BaseResponse<*>).response
        else -> {
            val delegate = value as AdapterDelegateScope
            val remoteText = delegate.findView<RemoteTextView>(R.id.remote_text)
            delegate.bind(RemoteTextBinder(delegate, remoteText))
            Unit
        }
    }
}
