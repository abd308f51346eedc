package password

import app.api.mapping.ServiceResult
import hu.jalbenex.core.data.network.model.auth.PublicKeyResponse

/**
 * Requests the public key used to encrypt the passwords.
 */
internal class FetchPublicKey(
    private val interactors: ChangePasswordUseCases
) {

    /**
     * Suspends for a network call; [ChangePasswordFlow] runs it on [IoDispatcher].
     */
    suspend operator fun invoke(): ServiceResult<PublicKeyResponse> =
        interactors.authorizationInteractor.getPublicKey()
}
