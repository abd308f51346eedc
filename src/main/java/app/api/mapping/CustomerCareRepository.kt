/*
 * Exposes the customer care API alongside BaseInteractor's shared service-call handling.
 */
package app.api.mapping

import api.CustomerCareApi
import javax.inject.Inject

class CustomerCareRepository @Inject constructor(
    val customerCareApi: CustomerCareApi
) : BaseInteractor()
