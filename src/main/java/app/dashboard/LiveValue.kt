package app.dashboard

import android.os.Bundle
import androidx.navigation.NavDirections
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.loyalty.campaigns.AgencyGame

/** Directions from the dashboard to the agency game's consent screen (argument "agencyGame"). */
data class LiveValue(val agencyGame: AgencyGame) : NavDirections {
    override val actionId: Int = R.id.action_dashboard_to_agency_consent

    override val arguments: Bundle
        get() = Bundle().apply { putSerializable("agencyGame", agencyGame) }
}
