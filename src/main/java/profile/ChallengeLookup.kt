/*
 * Serves two callbacks picked by type: 0 takes a CommunicationChannel, launches
 * setCommunicationChannel on the ProfileFragment's view model and returns Unit, while any other
 * type searches a LoyaltyMemberResponse for the campaign whose id equals target, read as a String,
 * and maps it to ChallengeDetails.
 */
package profile

import app.settings.ChannelCancelledAction
import app.viewmodel.launch
import hu.jalbenex.core.data.network.model.customer.CommunicationChannel
import hu.jalbenex.core.data.network.model.loyalty.LoyaltyMemberResponse
import hu.jalbenex.core.domain.model.ChallengeDetails
import hu.jalbenex.core.ui.profile.ProfileFragment
import hu.jalbenex.core.ui.profile.ProfileScreenViewModel

/**
 * Handles several callbacks, selected by [type].
 */
class ChallengeLookup(private val target: Any, private val type: Int) : ChannelCancelledAction {

    override operator fun invoke(value: Any?): Any? {
        when (type) {
            0 -> {
                val channel = value as CommunicationChannel
                val viewModel = (target as ProfileFragment).viewModel() as ProfileScreenViewModel
                viewModel.launch { viewModel.setCommunicationChannel(channel) }
                return Unit
            }
            else -> {
                val campaign = (value as LoyaltyMemberResponse).campaigns.campaigns
                    .firstOrNull { it.campaignId == target as String }
                // No matching campaign yields null rather than an error, and with duplicate ids
                // only the first match is used.
                return campaign?.let { ChallengeDetails.fromCampaign(it) }
            }
        }
    }
}
