package app.checkout

class LoyaltyLoadCoroutine(private val owner: PerformanceTestRepositories) {
    /**
     * Returns whatever getPartnerOffers(true, null) returns; exceptions propagate to the caller.
     */
    suspend operator fun invoke() = owner.loyaltyInteractor.getPartnerOffers(true, null)
}
