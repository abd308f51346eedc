/*
 * Singleton with no members that extends BaseArgs; it holds no state or behavior.
 */
package app.passwordreset

object PasswordResetFragmentArgsCompanion : BaseArgs()
