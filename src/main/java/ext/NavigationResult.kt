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

/**
 * Hands [handle] each value that another screen leaves under [key] for this one, clearing it first
 * so that it is handled once. A recreated activity restores the view before the tab's graph, so
 * before any back-stack entry: nothing is observed then.
 */
fun <T> Fragment.observeNavigationResult(key: String, handle: (T) -> Unit) {
    val results = findNavController().currentBackStackEntry?.savedStateHandle ?: return
    results.getLiveData<T>(key).observe(viewLifecycleOwner) { value ->
        if (value != null) {
            results.set<T>(key, null)
            handle(value)
        }
    }
}
