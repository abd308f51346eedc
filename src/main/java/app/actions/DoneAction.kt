package app.actions

/** What a text field runs on the keyboard's Done action; true when it handled the action. */
interface DoneAction : () -> Boolean
