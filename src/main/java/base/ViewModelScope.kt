package base

/** Which ViewModelStore a Compose screen keeps its view model in. */
enum class ViewModelScope {
    Fragment,
}
