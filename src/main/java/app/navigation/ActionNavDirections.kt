package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections

/** A navigation to [actionId] without arguments. */
data class ActionNavDirections(override val actionId: Int) : NavDirections {
    override val arguments: Bundle get() = Bundle()
}
