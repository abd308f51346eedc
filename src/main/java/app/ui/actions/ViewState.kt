/*
 * Sealed base for the intro screen's view states, IntroState among them.
 */
package app.ui.actions

sealed class ViewState
