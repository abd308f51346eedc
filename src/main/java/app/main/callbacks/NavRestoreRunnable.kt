/*
 * Rebuilds a tab's navigation stack as its start destination with one restored destination on top,
 * using the NavHostFragment found by the tag stored for restoreGraphId.
 */
package app.main.callbacks

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import hu.jalbenex.core.controller.main.MainActivity

/**
 * Resets the back stack of a tab to its start destination and then opens the restored destination.
 */
class NavRestoreRunnable(
    val activity: MainActivity,
    val restoreGraphId: Int,
    val restoreDestinationId: Int,
    val startDestinationArgs: Bundle?,
    val restoredDestinationArgs: Bundle?
) : Runnable {

    override fun run() {
        // The non-null cast throws if no fragment carries that tag.
        val navHostFragment = activity.supportFragmentManager.findFragmentByTag(
            activity.fragmentTags?.get(restoreGraphId)
        ) as NavHostFragment
        val navController = navHostFragment.navController
        // Popping inclusively removes the start destination too, so the next navigate puts a fresh
        // start entry with startDestinationArgs at the bottom; back from the restored destination
        // then lands there.
        navController.popBackStack(navController.graph.startDestinationId, true)
        navController.navigate(navController.graph.startDestinationId, startDestinationArgs, null, null)
        navController.navigate(restoreDestinationId, restoredDestinationArgs, null, null)
    }
}
