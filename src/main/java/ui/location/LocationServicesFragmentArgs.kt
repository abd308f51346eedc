/*
 * Navigation arguments holding one isSignUp flag, rebuilt from a Bundle.
 */
package ui.location

import android.os.Bundle
import androidx.navigation.NavArgs

data class LocationServicesFragmentArgs(
    val isSignUp: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LocationServicesFragmentArgs {
            // Setting the class loader lets the bundle unparcel with this app's classes.
            bundle.classLoader = LocationServicesFragmentArgs::class.java.classLoader
            val __isSignUp : Boolean
            if (bundle.containsKey("isSignUp")) {
                __isSignUp = bundle.getBoolean("isSignUp")
            } else {
                // A missing key falls back to false, matching the constructor default.
                __isSignUp = false
            }
            return LocationServicesFragmentArgs(__isSignUp)
        }
    }
}
