package app.dashboard

import android.os.Bundle
import androidx.navigation.NavDirections
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.loyalty.campaigns.AgencyGame

/** Directions from the dashboard to an agency game the member has already entered (argument "agencyGame"). */
data class TokenRefreshError(val agencyGame: AgencyGame) : NavDirections {
    override val actionId: Int = R.id.action_dashboard_to_agency_game_entered

    override val arguments: Bundle
        get() = Bundle().apply { putSerializable("agencyGame", agencyGame) }
}
