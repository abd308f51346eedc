/*
 * Sets up a communication settings row for a view holder. It looks up the dropdown view once and
 * registers a CommunicationChannelBinder, which then runs on each bind with the same analytics
 * manager and callbacks.
 */
package app.ui.settings

import hu.jalbenex.core.R
import app.analytics.AnalyticsManager
import app.ui.adapter.AdapterDelegateScope
import profile.ChallengeLookup
import profile.ProfileAdapterAction
import hu.jalbenex.core.ui.common.CoreSettingsDropdown

class CommunicationDropdownDelegate(
    private val channelStore: AnalyticsManager,
    private val onSelect: ProfileAdapterAction,
    private val onChannel: ChallengeLookup
) : (AdapterDelegateScope) -> Unit {

    override fun invoke(holder: AdapterDelegateScope) {
        val communicationDropdown =
            holder.findViewById<CoreSettingsDropdown>(R.id.communicationSettingsDropdown)

        holder.bind(
            CommunicationChannelBinder(
                dropdown = communicationDropdown,
                holder = holder,
                channelStore = channelStore,
                onSelect = onSelect,
                onChannel = onChannel
            )
        )
    }
}
