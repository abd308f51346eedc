/*
 * Holds two callables. One casts a response payload to RMSMetadataResponse, so a payload of
 * another type makes the cast throw. The other sets up an emoji-rating list item: it looks up the
 * item's container and its criteria text view through the adapter scope, gives the container a
 * shadow, and registers a RemoteTextBinder for the text view with that same scope.
 */
package app.api.mapping

import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.adapter.AdapterDelegateScope
import remotetext.RemoteTextBinder
import app.ui.setShadow
import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.ratemyshopping.RMSMetadataResponse
import hu.jalbenex.core.ui.common.RemoteTextView

internal class RmsMetadataMapper : (BaseResponse<*>) -> RMSMetadataResponse {
    override fun invoke(response: BaseResponse<*>): RMSMetadataResponse =
        response.response as RMSMetadataResponse
}

internal class RmsEmojiRateDelegate : (AdapterDelegateScope) -> Unit {

    override fun invoke(scope: AdapterDelegateScope) {
        val shadowViewItem = scope.findViewById<ConstraintLayout>(R.id.rmsEmojiRate)
        val critetionLight = scope.findViewById<RemoteTextView>(R.id.rmsTitleEmojiCriteria)

        shadowViewItem.setShadow()

        scope.bind(
            RemoteTextBinder(
                scope = scope,
                textView = critetionLight
            )
        )
    }
}
