/*
 * Navigation directions that carry an ErrorType to the error destination under the key errorType.
 */
package app.authorization.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import hu.jalbenex.core.ui.errorhandling.ErrorType
import java.io.Serializable

data class RegistrationToErrorAction(
    val errorType: ErrorType,
) : NavDirections {
    override val actionId = 2131362027

    /**
     * A Parcelable type is put as Parcelable, otherwise a Serializable one, enums included, is put
     * as Serializable. Any other type makes each read of arguments throw.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(ErrorType::class.java)) {
                putParcelable("errorType", this@RegistrationToErrorAction.errorType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ErrorType::class.java)) {
                putSerializable("errorType", this@RegistrationToErrorAction.errorType as Serializable)
            } else {
                throw UnsupportedOperationException(
                    ErrorType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }

    override fun toString(): String = "ActionRegistrationToError(errorType=$errorType)"
}
