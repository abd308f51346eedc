/*
 * Bodies for starting a password reset by email, completing it with a token, and changing a known
 * password.
 */
package hu.jalbenex.core.data.network.model.password

data class NativePasswordResetInitDto(val email: String)

data class NativePasswordResetDto(val newPassword: String, val newPasswordAgain: String, val token: String)

data class NativePasswordChangeDto(val currentPassword: String, val newPassword: String)
