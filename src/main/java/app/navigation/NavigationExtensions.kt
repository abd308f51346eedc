@file:JvmName("NavigationExtensions")

package app.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/**
 * Navigates unless the current destination doesn't know [directions], as after a second tap that
 * already left the screen; then the tap is dropped.
 */
fun NavController.navigateSafely(directions: NavDirections, navOptions: NavOptions?) {
    if (currentDestination?.getAction(directions.actionId) != null) navigate(directions, navOptions)
}

/** The same for an action or destination [id]. */
fun NavController.navigateSafely(@IdRes id: Int, args: Bundle?, navOptions: NavOptions?, extras: Navigator.Extras?) {
    if (currentDestination?.getAction(id) != null || graph.findNode(id) != null) navigate(id, args, navOptions, extras)
}
