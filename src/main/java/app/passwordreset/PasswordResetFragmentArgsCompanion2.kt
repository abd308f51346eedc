/*
 * A second BaseArgs singleton with no members, the same in shape as the first.
 */
package app.passwordreset

object PasswordResetFragmentArgsCompanion2 : BaseArgs()
