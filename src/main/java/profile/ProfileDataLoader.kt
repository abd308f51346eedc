package profile

import app.api.mapping.ServiceResult
import hu.jalbenex.core.data.network.model.customer.CustomerResponse
import hu.jalbenex.core.data.network.model.customer.Feature
import hu.jalbenex.core.data.network.model.loyalty.LoyaltyMemberResponse
import hu.jalbenex.core.data.network.model.payment.HasPinResponse
import hu.jalbenex.core.domain.model.ProfileData
import th.H_2
import th.M_2
import th.e_2

class ProfileDataLoader(
    private val dependencies: ProfileDependencies,
    private val refresh: Boolean,
    private val onDone: () -> Unit
) {
    suspend fun H_2.load(): ServiceResult<ProfileData> {

        val loyaltyResultDeferred = e_2.a(this) { dependencies.loyaltyInteractor.getMember(forceRefresh = refresh, onDone = onDone) }
        val customerResultDeferred = e_2.a(this) {
            dependencies.customerInteractor.getCustomer(forceRefresh = refresh, onDone = onDone).let {
                // Fetched again with refresh when the referral code is missing
                if (it is ServiceResult.LocalResponse && it.value.referralCode == null) {
                    dependencies.customerInteractor.getCustomer(forceRefresh = true, onDone = onDone)
                } else {
                    it
                }
            }
        }

        // The customer is needed below when none is stored yet or on refresh
        if (dependencies.persistentDataSource.getCustomer2() == null || refresh) {
            customerResultDeferred.B()
        }

        // && binds tighter than ||, so the SUBSCRIPTIONS feature alone enables this, even when
        // payment or the loyalty_enabled flag is off.
        val loyaltyEnabled = dependencies.persistentDataSource.getCustomer2()?.paymentEnabled == true &&
                dependencies.context.resources.getBoolean(R.bool.loyalty_enabled,) ||

                    dependencies.persistentDataSource.getCustomer2()?.enabledFeatures?.contains(Feature.SUBSCRIPTIONS) ?: false

        // Without loyaltyEnabled no PIN request is made and the mapper gets a null PIN result.
        val paymentCustomResultDeferred: M_2<ServiceResult<HasPinResponse>>? = if ( loyaltyEnabled) {
            e_2.a(this) { dependencies.paymentInteractor.getHasPin(forceRefresh = refresh, onDone = onDone) }
        }  else null

        val loyaltyResult: ServiceResult<LoyaltyMemberResponse> = loyaltyResultDeferred.N()
        val customerResult: ServiceResult<CustomerResponse> = customerResultDeferred.N()
        val paymentCustomResult: ServiceResult<HasPinResponse>? = paymentCustomResultDeferred?.N()
        // A loyalty failure leaves this null instead of failing the load.
        val loyaltyMember: LoyaltyMemberResponse? = (loyaltyResult as? ServiceResult.Response)?.body


        // The returned result follows the customer call alone; loyalty and PIN outcomes only feed
        // the mapped data.
        return customerResult.map(CustomerToProfileData(dependencies, loyaltyMember, paymentCustomResult, loyaltyEnabled))

    }
}
