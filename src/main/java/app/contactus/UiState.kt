package app.contactus

/** The states of the contact form: idle, sending, sent. */
abstract class UiState

/** A message is on its way. */
object SendingState : UiState()

/** The message has been sent. */
object SentState : UiState()
