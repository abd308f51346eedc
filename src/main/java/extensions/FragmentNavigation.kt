package extensions

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import app.auth.StringResources

/** Navigates by [directions], with [sharedView] as the shared element of the transition. */
fun Fragment.navigate(directions: NavDirections, sharedView: View, launchSingleTop: Boolean) {
    val extras = FragmentNavigatorExtras(sharedView to (sharedView.transitionName ?: ""))
    val options = NavOptions.Builder().setLaunchSingleTop(launchSingleTop).build()
    findNavController().navigate(directions.actionId, directions.arguments, options, extras)
}

/** The same, handing the next screen its title under the argument "title". */
fun Fragment.navigateWithTitle(directions: NavDirections, sharedView: View, titleRes: Int, launchSingleTop: Boolean) {
    val extras = FragmentNavigatorExtras(sharedView to (sharedView.transitionName ?: ""))
    val options = NavOptions.Builder().setLaunchSingleTop(launchSingleTop).build()
    val args = directions.arguments.apply { putAll(bundleOf("title" to StringResources.getString(titleRes, context, false))) }
    findNavController().navigate(directions.actionId, args, options, extras)
}

/** The arguments that hand [sharedView]'s transition name on to the next screen. */
fun Fragment.createExtras(sharedView: View) = bundleOf("transitionName" to sharedView.transitionName)

/** Navigates by [directions], with the transition [extras] when there are any. */
fun NavController.navigateWithDirections(directions: NavDirections, extras: Navigator.Extras?) {
    if (extras == null) navigate(directions) else navigate(directions, extras)
}
