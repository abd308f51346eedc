package events

import app.viewmodel.UiEvent

/** Hands a screen's one-shot UI events to the poster its view model gives it. */
class EventQueue(val post: (UiEvent) -> Unit)
