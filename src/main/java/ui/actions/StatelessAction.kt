package ui.actions

/** A dialog action that carries no data ([NoopAction], [DismissAction]). */
sealed class StatelessAction
