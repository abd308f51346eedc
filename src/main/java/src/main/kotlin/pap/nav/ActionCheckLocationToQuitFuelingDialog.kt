/*
 * Navigation action from the location check to the quit fueling dialog, carrying the dialog data
 * under the key "data". The argument Bundle is rebuilt on each read, storing the data as
 * Parcelable when possible and otherwise as Serializable.
 */
package pap.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import hu.jalbenex.core.ui.pap.quitfueling.QuitFuelingDialogData
import java.io.Serializable

data class ActionCheckLocationToQuitFuelingDialog(val data: QuitFuelingDialogData) : NavDirections {
    override val actionId = 2131361903

    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(QuitFuelingDialogData::class.java)) {
                result.putParcelable("data", data as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(QuitFuelingDialogData::class.java)) {
                result.putSerializable("data", data as Serializable)
            } else {
                // The type check runs on each arguments read, so a type implementing neither
                // interface fails here and not when the action is constructed.
                throw UnsupportedOperationException(QuitFuelingDialogData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
