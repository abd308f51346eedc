package profile

import android.os.Bundle
import androidx.navigation.NavDirections
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.profile.badges.BadgesData

/** Opens the badges, with the badge a badge code led to, if any. */
data class ActionProfileToBadges(val badgesData: BadgesData?) : NavDirections {
    override val actionId: Int = R.id.action_profileFragment_to_badges

    override val arguments: Bundle
        get() = Bundle().apply { putSerializable("badgesData", badgesData) }
}
