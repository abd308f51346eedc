package app.settings

/** What a confirm button runs once the member is signed in (see app.auth.AuthUtils.requireAuth). */
interface ConfirmedAction : () -> Unit
