/*
 * Runs when a channel is picked: the dropdown's bottom text gets the channel's label, onChannel
 * receives the channel, and then onSelected gets the saved-message string.
 */
package app.ui.settings

import app.settings.ChannelCancelledAction
import app.settings.ChannelSelectedAction
import app.ui.adapter.AdapterDelegateScope
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.customer.CommunicationChannel
import hu.jalbenex.core.ui.common.CoreSettingsDropdown

/** Shows the picked channel in the dropdown, stores it and confirms it with a message. */
class ChannelSelectionListener(
    private val holder: AdapterDelegateScope,
    private val onSelected: ChannelSelectedAction,
    private val dropdown: CoreSettingsDropdown,
    private val onChannel: ChannelCancelledAction,
) : (Any?) -> Unit {
    override fun invoke(channel: Any?) {
        // The picked value must be a CommunicationChannel; any other value, null included, makes
        // the cast throw.
        dropdown.bottomText = CommunicationChannelLabelMapper(holder)(channel as CommunicationChannel)
        onChannel(channel)
        onSelected(R.string.profile_communication_channel_saved)
    }
}
