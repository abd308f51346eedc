package app.ui

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import app.navigation.navigateSafely

/** Navigation for the Java-shaped callers; each call is dropped where the current screen can't go. */
object CoroutineLauncher {
    @JvmStatic
    fun navigate(navController: NavController, directions: NavDirections, navOptions: NavOptions?) =
        navController.navigateSafely(directions, navOptions)

    @JvmStatic
    fun navigate(navController: NavController, id: Int, args: Bundle?, navOptions: NavOptions?, extras: Navigator.Extras?) =
        navController.navigateSafely(id, args, navOptions, extras)
}
