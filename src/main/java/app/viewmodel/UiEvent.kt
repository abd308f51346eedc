package app.viewmodel

/**
 * A one-shot message from a presenter to its screen (navigate, show a toast, ...). Unlike the
 * state, each event is handled once.
 */
interface UiEvent
