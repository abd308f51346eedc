/*
 * Handles a click that clears the performance test grid. The grid's children are gathered in one
 * pass and removed in a second, and only after that is the view model's clearing work launched.
 */
package app.checkout

import android.view.View
import app.databinding.PerformanceTestBinding
import app.viewmodel.ViewModelLauncher
import hu.jalbenex.core.ui.performancetest.PerformanceTestFragment
import hu.jalbenex.core.ui.performancetest.PerformanceTestViewModel

// Removes every grid cell not tagged "keep", then starts ClearResultsCoroutine on the view model.
class ClearGridClickListener(private val fragment: PerformanceTestFragment) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        val walk = mutableListOf<View>()
        // binding!! throws if the binding is null, for example once the fragment's view is gone.
        val grid = (fragment.binding!! as PerformanceTestBinding).grid
        val childCount = grid.getChildCount()
        // Removal waits for the second loop because removing here would shift later children down
        // and skip some: with cells A, B, C, removing A moves B to index 0 while the loop goes on
        // to index 1.
        for (index in 0 .. childCount -1) {
            val child = grid.getChildAt(index)
            // Kotlin != calls equals, so only a tag equal to the string "keep" survives, and
            // children with a null tag are removed.
            if (child.getTag() != "keep") {
                walk.add(child)
            }
        }
        val toRemove = walk
        for (child in toRemove) {
            (fragment.binding!! as PerformanceTestBinding).grid.removeView(child)
        }
        val vm = fragment.viewModel as PerformanceTestViewModel
        ViewModelLauncher.launch(vm, ClearResultsCoroutine(vm))
    }
}
