/*
 * Suspending extension that packs the new password, its repeat and the token into a
 * NativePasswordResetDto, wraps it in ResetPasswordSuspend and runs it through performServiceCall.
 */
package app.passwordreset

import app.api.mapping.ResetPasswordSuspend
import hu.jalbenex.core.data.network.model.password.NativePasswordResetDto

suspend fun PasswordResetInteractors.resetPassword(newPassword: String,
                                                      newPasswordAgain: String,
                                                      token: String) =
  passwordInteractor.performServiceCall(true, ResetPasswordSuspend(passwordInteractor, NativePasswordResetDto(newPassword, newPasswordAgain, token)))
