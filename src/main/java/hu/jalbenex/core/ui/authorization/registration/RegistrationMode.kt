package hu.jalbenex.core.ui.authorization.registration

import java.io.Serializable

/** How the member signs up; the registration screen's argument "registrationMode". */
sealed class RegistrationMode : Serializable

/** Sign-up with e-mail and password. */
object Email : RegistrationMode()
