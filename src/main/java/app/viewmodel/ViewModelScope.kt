package app.viewmodel

/** Which ViewModelStore a screen keeps its view model in. */
sealed class ViewModelScope {
    /** The fragment's own store. */
    object Self : ViewModelScope()

    /** The parent fragment's store, under [key] when it is set. */
    class Parent(val key: String?) : ViewModelScope() {
        companion object {
            val DEFAULT = Parent(null)
        }
    }
}
