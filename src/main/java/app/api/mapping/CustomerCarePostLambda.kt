/*
 * Sends a customer-care message as a suspend function. Each call wraps the stored fields in
 * PostCustomerCareRequest and BaseRequest, posts them through the repository's customerCareApi and
 * returns the Retrofit response unchanged.
 */
package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseRequest
import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.customercare.PostCustomerCareRequest
import hu.jalbenex.core.data.network.model.customercare.Subject

/**
 * customerId may be null and is passed through as given.
 */
class CustomerCarePostLambda(

    private val customerCareRepository: CustomerCareRepository,
    private val customerId: String?,
    private val firstName: String,
    private val lastName: String,
    private val subject: Subject,
    private val message: String
) : suspend () -> retrofit2.Response<BaseResponse<Any>> {
    override suspend fun invoke(): retrofit2.Response<BaseResponse<Any>> {
        val requestBody =
            BaseRequest(PostCustomerCareRequest(customerId,firstName,lastName,subject,message))
        return customerCareRepository.customerCareApi.postCustomerCare(requestBody)
    }
}
