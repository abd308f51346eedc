package app.ui

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import app.navigation.navigateSafely

/** Navigates with [directions] where the current screen can go there (see [navigateSafely]). */
fun NavController.navigateSafe(directions: NavDirections, navOptions: NavOptions?) = navigateSafely(directions, navOptions)
