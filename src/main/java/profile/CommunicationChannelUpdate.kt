/*
 * Wraps one request that sets the customer's preferred communication channel; run suspends until
 * the customer interactor's patch call returns the updated customer.
 */
package profile

import app.api.mapping.ServiceResult
import hu.jalbenex.core.data.network.model.customer.CommunicationChannel
import hu.jalbenex.core.data.network.model.customer.CustomerResponse

class CommunicationChannelUpdate(
    private val dependencies: ProfileDependencies,
    val channel: CommunicationChannel
) {
    suspend fun run(): ServiceResult<CustomerResponse> =
        dependencies.customerInteractor.patchPreferredCommunicationChannel(channel)
}
