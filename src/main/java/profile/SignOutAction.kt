package profile

import app.api.mapping.DeleteOrClickHandler
import app.settings.ConfirmedAction
import hu.jalbenex.core.ui.profile.ProfileFragment

/** The profile's sign-out button: asks in the logout confirmation before signing out. */
class SignOutAction(private val profile: ProfileFragment) : ConfirmedAction {
    override fun invoke() = DeleteOrClickHandler(profile, 1)(null)
}
