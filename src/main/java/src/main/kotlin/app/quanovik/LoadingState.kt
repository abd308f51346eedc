/*
 * A loading state that keeps the state that was current before loading began.
 */
package app.quanovik

internal data class LoadingState(val previousState: QuanoVikState) : QuanoVikState() {
    override fun toString(): String = "Loading(previousState=$previousState)"
}
