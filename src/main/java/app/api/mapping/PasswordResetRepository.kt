/*
 * Extends BaseInteractor and exposes the AccountApi for password reset calls.
 */
package app.api.mapping

import api.AccountApi

class PasswordResetRepository(val passwordApi: AccountApi) : BaseInteractor()
