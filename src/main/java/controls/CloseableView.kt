package controls

/** A view that the user can close. */
interface CloseableView {
    fun close()
}
