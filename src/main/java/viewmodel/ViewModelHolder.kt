package viewmodel

/** A screen that hands on the view model it shows, as the rewards pages' pull-to-refresh reads it. */
interface ViewModelHolder {
    val viewModel: Any
}
