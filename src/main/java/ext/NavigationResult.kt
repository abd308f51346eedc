package ext

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Leaves [value] under [key] for the screen below this one, or for the destination [destinationId]
 * when it is set; that screen reads it from its back stack entry's SavedStateHandle.
 */
fun Fragment.setNavigationResult(key: String, value: Any?, destinationId: Int?) {
    val navController = findNavController()
    val entry = if (destinationId != null) navController.getBackStackEntry(destinationId) else navController.previousBackStackEntry
    entry?.savedStateHandle?.set(key, value)
}
