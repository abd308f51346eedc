package viewmodel

/** Gives a screen its view model; the application's component serves it (see viewModelFactory). */
interface ViewModelInjector
