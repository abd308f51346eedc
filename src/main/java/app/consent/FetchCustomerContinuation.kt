/*
 * When invoked, fetches the customer with a true flag and maps the result through a new
 * CustomerResultMapper.
 */
package app.consent

import campaign.consent.CustomerResultMapper as FetchCustomerMapper

class FetchCustomerContinuation(
    private val repository: ConsentRepository
) {
    suspend operator fun invoke() =
        repository.customerInteractor.getCustomer(true)
            .map(FetchCustomerMapper())
}
