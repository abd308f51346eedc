package app.pin

import app.api.mapping.ServiceResult
import hu.jalbenex.core.data.network.model.payment.HasPinResponse

/** Checks whether the member has a PIN before a payment: runs [action] and hands its answer to [callback]. */
class CheckPinHelper {
    suspend fun checkPin(callback: (ServiceResult<HasPinResponse>) -> Unit, action: suspend () -> ServiceResult<HasPinResponse>) =
        callback(action())
}
