package app.consent

class FetchCustomerContinuation(
    private val repository: ConsentRepository
) {
    /**
     * Every call fetches again and maps the result with a new FetchCustomerMapper.
     */
    suspend operator fun invoke() =
        repository.customerInteractor.getCustomer(true)
            .map(FetchCustomerMapper())
}
