/*
 * Turns a regex match into navigation to the badges screen, taking the badge code from group 1 and
 * the points from group 2 and wrapping both in a BadgesData.
 */
package profile

import androidx.navigation.fragment.findNavController
import extensions.navigateWithDirections
import hu.jalbenex.core.ui.profile.ProfileFragment
import hu.jalbenex.core.ui.profile.badges.BadgesData

class BadgeMatchHandler(private val profile: ProfileFragment) : (MatchResult) -> Unit {

    override operator fun invoke(it: MatchResult) {
        val code= it.groupValues[1]
        // A non-numeric group 2 throws NumberFormatException before any navigation happens.
        val points= Integer.parseInt(it.groupValues[2])
        val badgesData = BadgesData(code, points)

        profile.findNavController().navigateWithDirections(ActionProfileToBadges(badgesData), null)
    }

}
