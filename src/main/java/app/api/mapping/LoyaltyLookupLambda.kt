/*
 * Looks up loyalty data for the stored key through the loyalty API when invoked.
 */
package app.api.mapping

class LoyaltyLookupLambda(private val loyaltyRepository: LoyaltyRepository, private val key: String) {
    suspend operator fun invoke(): Any {
        return loyaltyRepository.loyaltyApi.lookupByKey(key)
    }
}
