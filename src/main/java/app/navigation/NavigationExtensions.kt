@file:JvmName("NavigationExtensions")

package app.navigation

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

/**
 * Navigates unless the current destination doesn't know [directions], as after a second tap that
 * already left the screen; then the tap is dropped.
 */
fun NavController.navigateSafely(directions: NavDirections, navOptions: NavOptions?) {
    if (currentDestination?.getAction(directions.actionId) != null) navigate(directions, navOptions)
}
