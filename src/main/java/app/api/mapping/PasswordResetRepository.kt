package app.api.mapping

import app.network.AccountApi

/**
 * Supplies the API that PasswordResetInitLambda calls through passwordApi.
 */
class PasswordResetRepository(val passwordApi: AccountApi) : BaseInteractor()
