/*
 * A no-argument callback that resets the fragment's presenter to EmptyState.
 */
package app.quanovik

import hu.jalbenex.core.ui.profile.quanovik.QuanoVikFragment

internal class ClearStateFunction(private val fragment: QuanoVikFragment): () -> Unit {
    override operator fun invoke() {
        fragment.presenter.updateState(EmptyState)
    }
}
