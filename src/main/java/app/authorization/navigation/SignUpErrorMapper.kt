/*
 * Turns a failed identity-provider sign-up into one view model event after stopping the loading
 * state. The checks run in order and the first match wins: null errors give the unknown-error
 * alert, and a missing social email gives a SocialError code. A country mismatch gives its own
 * alert, and anything else falls back to the unknown-error alert.
 */
package app.authorization.navigation

import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.Error
import hu.jalbenex.core.data.network.model.auth.Idp
import hu.jalbenex.core.data.network.model.auth.IdpSignUpInDto
import hu.jalbenex.core.ui.authorization.registrationmethod.RegistrationMethodViewModel
import hu.jalbenex.core.ui.errorhandling.social.SocialErrorConfig

class SignUpErrorMapper(
    private val viewModel: RegistrationMethodViewModel,
    private val dto: IdpSignUpInDto,
) : (List<Error>?) -> Unit {
    override fun invoke(errors: List<Error>?) {
        val authType = SocialErrorConfig.AuthType.Login
        val socialIdp: Idp = dto.idp
        // Loading stops before any branch, so every outcome clears it, including null errors.
        viewModel.setLoadingState(LoadingStopState)
        if (errors == null) {
            viewModel.emitEvent(RegistrationMethodViewModel.ShowError(R.string.alert_unknown_error))
            return
        }
        if (errors.any { it.errorCode == "SOCIAL_LOGIN_MISSING_EMAIL" }) {
            val errorCodeSuffix = when (socialIdp) {
                Idp.APPLE -> 'A'
                Idp.FACEBOOK -> 'F'
                Idp.GOOGLE -> 'G'
                Idp.NATIVE -> 'N'
            }
            // The code is R, then the provider letter, then A; for Idp.GOOGLE this builds RGA.
            val errorCode = "R" + "${errorCodeSuffix}" + "A"
            viewModel.emitEvent(RegistrationMethodViewModel.SocialError(errorCode))
            return
        }
        if (errors.any { it.errorCode == "APP_COUNTY_DOES_NOT_MATCH_CRM_COUNTRY" }) {
            viewModel.emitEvent(RegistrationMethodViewModel.ShowError(R.string.alert_sign_up_country_not_matching_error))
            return
        }
        viewModel.emitEvent(RegistrationMethodViewModel.ShowError(R.string.alert_unknown_error))
    }
}
