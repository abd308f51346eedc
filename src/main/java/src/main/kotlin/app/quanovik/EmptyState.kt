/*
 * A singleton blank state whose equals always returns false, even against itself.
 */
package app.quanovik

internal object EmptyState: QuanoVikState() {
    override fun hashCode(): Int = 0
    override fun equals(other: Any?): Boolean = false
}
