/*
 * Turns a CommunicationChannel into its display label by resolving the channel's string resource
 * with the holder's context; any other value type throws ClassCastException.
 */
package app.ui.settings

import app.auth.StringResources
import app.ui.adapter.AdapterDelegateScope
import hu.jalbenex.core.data.network.model.customer.CommunicationChannel

class CommunicationChannelLabelMapper(private val holder: AdapterDelegateScope) : (Any) -> String {
    override fun invoke(value: Any): String {
        return StringResources.resolve((value as CommunicationChannel).stringResource, holder.context, false)
    }
}
