/*
 * Navigation directions that carry a RegistrationMode to the registration destination under the
 * key registrationMode.
 */
package app.authorization.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import hu.jalbenex.core.ui.authorization.registration.RegistrationMode
import java.io.Serializable

data class RegistrationMethodToRegistrationAction(
    val registrationMode: RegistrationMode,
) : NavDirections {
    override val actionId = 2131362026

    /**
     * A new Bundle is built on each read.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            // Kotlin enums implement Serializable, so an enum mode takes the putSerializable
            // branch. A type that is neither Parcelable nor Serializable throws when arguments is
            // read, not when the action is built.
            if (Parcelable::class.java.isAssignableFrom(RegistrationMode::class.java)) {
                putParcelable("registrationMode", this@RegistrationMethodToRegistrationAction.registrationMode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RegistrationMode::class.java)) {
                putSerializable("registrationMode", this@RegistrationMethodToRegistrationAction.registrationMode as Serializable)
            } else {
                throw UnsupportedOperationException(
                    RegistrationMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }

    override fun toString(): String =
        "ActionRegistrationMethodSelectorToRegistration(registrationMode=$registrationMode)"
}
