/*
 * Gathers the profile screen's data concurrently in the caller's CoroutineScope. The loyalty
 * member and the customer start at once. The has-PIN request starts only when loyalty is enabled.
 * All are awaited before CustomerToProfileData maps the customer result. refresh forces fresh
 * fetches, and onDone goes to each interactor as its callback.
 */
package profile

import app.api.mapping.ServiceResult
import hu.jalbenex.core.data.network.model.customer.CustomerResponse
import hu.jalbenex.core.data.network.model.customer.Feature
import hu.jalbenex.core.data.network.model.loyalty.LoyaltyMemberResponse
import hu.jalbenex.core.data.network.model.payment.HasPinResponse
import hu.jalbenex.core.domain.model.ProfileData
import hu.jalbenex.core.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class ProfileDataLoader(
    private val dependencies: ProfileDependencies,
    private val refresh: Boolean,
    private val onDone: () -> Unit
) {
    suspend fun CoroutineScope.load(): ServiceResult<ProfileData> {

        val loyaltyResultDeferred = async { dependencies.loyaltyInteractor.getMember(refreshData = refresh, onFetchedFromService = onDone) }
        val customerResultDeferred = async {
            dependencies.customerInteractor.getCustomer(forceRefresh = refresh, onStart = onDone).let {
                // Fetched again with refresh when the referral code is missing
                if (it is ServiceResult.LocalResponse && it.body.referralCode == null) {
                    dependencies.customerInteractor.getCustomer(forceRefresh = true, onStart = onDone)
                } else {
                    it
                }
            }
        }

        // The customer is needed below when none is stored yet or on refresh
        if (dependencies.persistentDataSource.customer == null || refresh) {
            // The loyalty check below reads the stored customer rather than this deferred, so on
            // this path it runs only after the fetch completes.
            customerResultDeferred.join()
        }

        // && binds tighter than ||, so loyalty is on when payment is enabled and the
        // loyalty_enabled resource is true, or when the features include SUBSCRIPTIONS. For
        // example, paymentEnabled false with SUBSCRIPTIONS present still gives true.
        val loyaltyEnabled = dependencies.persistentDataSource.customer?.paymentEnabled == true &&
                dependencies.context.resources.getBoolean(R.bool.loyalty_enabled,) ||

                    dependencies.persistentDataSource.customer?.enabledFeatures?.contains(Feature.SUBSCRIPTIONS) ?: false

        val paymentCustomResultDeferred: Deferred<ServiceResult<HasPinResponse>>? = if ( loyaltyEnabled) {
            async { dependencies.paymentInteractor.getHasPin(forceRefreshData = refresh, serviceCallListener = onDone) }
        }  else null

        val loyaltyResult: ServiceResult<LoyaltyMemberResponse> = loyaltyResultDeferred.await()
        val customerResult: ServiceResult<CustomerResponse> = customerResultDeferred.await()
        val paymentCustomResult: ServiceResult<HasPinResponse>? = paymentCustomResultDeferred?.await()
        // Loyalty data is used only from a ServiceResult.Response; any other result passes a null
        // member.
        val loyaltyMember: LoyaltyMemberResponse? = (loyaltyResult as? ServiceResult.Response)?.body


        // The returned result is customerResult.map with CustomerToProfileData as the mapping
        // function.
        return customerResult.map(CustomerToProfileData(dependencies, loyaltyMember, paymentCustomResult, loyaltyEnabled))

    }
}
