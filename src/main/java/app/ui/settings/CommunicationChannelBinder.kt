/*
 * Binds the communication-channel dropdown row. It shows the item's preferred channel as the
 * dropdown's bottom text, builds the selectable channels from a string array resource, and passes
 * them with the analytics manager and callbacks to a click listener on the dropdown.
 */
package app.ui.settings

import hu.jalbenex.core.R
import app.analytics.AnalyticsManager
import app.auth.StringResources
import app.ui.ViewExtensions
import app.ui.adapter.AdapterDelegateScope
import profile.ChallengeLookup
import profile.ProfileAdapterAction
import hu.jalbenex.core.data.network.model.customer.CommunicationChannel
import hu.jalbenex.core.domain.model.profile.CommunicationChannelBlock
import hu.jalbenex.core.ui.common.CoreSettingsDropdown

class CommunicationChannelBinder(
    private val dropdown: CoreSettingsDropdown,
    private val holder: AdapterDelegateScope,
    private val channelStore: AnalyticsManager,
    private val onSelect: ProfileAdapterAction,
    private val onChannel: ChallengeLookup
) : (List<Any?>) -> Unit {

    override fun invoke(payloads: List<Any?>) {
        // Throws ClassCastException if the bound item is not a CommunicationChannelBlock.
        val profileItem = holder.item() as CommunicationChannelBlock
        val preferredChannel = StringResources.resolve(
            profileItem.preferredCommunicationChannel.stringResource,
            holder.context,
            false
        )
        dropdown.bottomText = preferredChannel

        val channels = holder.context.resources.getStringArray(R.array.profile_communication_channels)
            .map {
                // Each array entry becomes a channel paired with a tag, and "sms" is tagged
                // "textmessage". Any unrecognised entry falls back to Email tagged "none", so the
                // list is always as long as the array, e.g. ["sms", "x"] gives SMS/textmessage and
                // Email/none.
                when (it) {
                    "viber" -> CommunicationChannel.Viber to "viber"
                    "whatsapp" -> CommunicationChannel.Whatsapp to "whatsapp"
                    "sms" -> CommunicationChannel.SMS to "textmessage"
                    else -> CommunicationChannel.Email to "none"
                }
            }

        ViewExtensions.clicks(
            dropdown,
            CommunicationChannelDropdownListener(
                channelStore,
                channels,
                dropdown,
                holder,
                onSelect,
                onChannel
            )
        )
    }
}
