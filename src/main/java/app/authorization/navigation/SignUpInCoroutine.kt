package app.authorization.navigation

import hu.jalbenex.core.data.network.model.auth.IdpSignUpInDto
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the coroutine block that signs the user up with the given identity provider data.
 */
fun signUpIn(
    interactorHolder: AuthorizationInteractorHolder,
    dto: IdpSignUpInDto,
): suspend CoroutineScope.() -> Any? = {
    interactorHolder.authorizationInteractor.signUpIdp(dto)
}
