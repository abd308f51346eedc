/*
 * Gets the customer with the flag true, mapped by CustomerResultMapper to a String result.
 */
package campaign.consent

import app.api.mapping.ServiceResult

internal suspend fun fetchCustomerCoroutine(interactorBundle: InteractorBundle): ServiceResult<String> {
    return interactorBundle.customerInteractor.getCustomer(true).map(CustomerResultMapper())
}
