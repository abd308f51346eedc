/*
 * Runs on a successful sign-up: it stops loading, then emits ShowSignUp with a copy of the sign-up
 * request whose registerUserDto is the returned result.
 */
package app.authorization.navigation

import hu.jalbenex.core.data.network.model.auth.IdpSignUpInDto
import hu.jalbenex.core.data.network.model.auth.RegisterUserDto
import hu.jalbenex.core.ui.authorization.registrationmethod.RegistrationMethodViewModel

class SignUpSuccessHandler(
    private val viewModel: RegistrationMethodViewModel,
    private val dto: IdpSignUpInDto,
) : (RegisterUserDto) -> Unit {
    override fun invoke(registerDto: RegisterUserDto) {
        viewModel.setLoadingState(LoadingStopState)
        viewModel.emitEvent(RegistrationMethodViewModel.ShowSignUp(dto.copy(registerUserDto = registerDto)))
    }
}
