package app.viewmodel

/** A screen that takes its view model from the application's view model factory. */
interface ViewModelProviding
