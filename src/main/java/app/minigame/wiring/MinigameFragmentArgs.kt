/*
 * Navigation arguments for the minigame screen, holding one required Minigame. fromBundle never
 * returns null. A missing key or a null value throws IllegalArgumentException. A Minigame class
 * that is neither Parcelable nor Serializable throws UnsupportedOperationException.
 */
package app.minigame.wiring

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import hu.jalbenex.core.data.network.model.loyalty.campaigns.minigame.Minigame
import java.io.Serializable

data class MinigameFragmentArgs(
    val minigame: Minigame,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MinigameFragmentArgs {
            // The class loader is set before reading so that a Parcelable Minigame can be unpacked
            // from the bundle.
            bundle.setClassLoader(MinigameFragmentArgs::class.java.classLoader)
            val __minigame : Minigame?
            if (bundle.containsKey("minigame")) {
                // This checks the class itself, so the branch depends only on how Minigame is
                // declared, not on the stored value.
                if (Parcelable::class.java.isAssignableFrom(Minigame::class.java) ||
                        Serializable::class.java.isAssignableFrom(Minigame::class.java)) {
                    __minigame = bundle.get("minigame") as Minigame?
                } else {
                    throw UnsupportedOperationException(Minigame::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"minigame\" is missing and does not have an android:defaultValue")
            }
            // Reached when the key is present but holds a null value.
            if (__minigame == null) {
                throw IllegalArgumentException("Argument \"minigame\" is marked as non-null but was passed a null value.")
            }
            return MinigameFragmentArgs(__minigame)
        }
    }
}
