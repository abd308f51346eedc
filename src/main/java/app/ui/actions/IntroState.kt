/*
 * The single, data-free state the intro presenter starts in.
 */
package app.ui.actions

object IntroState : ViewState()
