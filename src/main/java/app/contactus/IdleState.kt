/*
 * The presenter's starting state, which it returns to after a failed send.
 */
package app.contactus

object IdleState : UiState()
