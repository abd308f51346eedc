/*
 * Root type for the minigame screen's events, used as the state type of MinigameViewModel's
 * BasePresenter.
 */
package app.minigame.wiring

sealed class MinigameEvent
