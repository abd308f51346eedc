package app.subscriptionpayment

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.mapping.PaymentInteractor
import app.api.mapping.ServiceResult
import app.api.mapping.SubscriptionInteractor
import app.persistence.PersistentDataSource
import hu.jalbenex.core.data.network.model.loyalty.LoyaltyMemberResponse
import hu.jalbenex.core.data.network.model.subscription.UpdateSubscriptionPaymentMethodRequest
import hu.jalbenex.core.domain.model.subscription.SubscriptionItem
import kotlinx.coroutines.coroutineScope

/** The edit-subscription screen: the subscription's card and billing address, a new card or address, cancelling. */
class SubscriptionPaymentViewModel(
    val context: Context,
    val paymentInteractor: PaymentInteractor,
    val subscriptionInteractor: SubscriptionInteractor,
    persistentDataSource: PersistentDataSource,
) : ViewModel() {

    lateinit var subscription: SubscriptionItem

    /** The billing address picked on the screen, which the save sends. */
    var billingAddressId: String? = null

    /** The answer to the last save, until the screen has handled it. */
    val saved = MutableLiveData<ServiceResult<SubscriptionItem>?>()

    val amountSource = SubscriptionAmountSource(context) { subscription }
    val countrySource = CountrySource(context)
    val personalInfoSource = PersonalInfoSource(persistentDataSource)

    fun currentSubscription(): SubscriptionItem = subscription

    /** The member's cards and billing addresses, with the ones the subscription pays with. */
    suspend fun loadPaymentAndBilling(): PaymentAndBillingDataForSubscription = coroutineScope {
        val instance = subscription.subscriptionInstance
        paymentAndBillingLoadCoroutine(this@SubscriptionPaymentViewModel, instance?.paymentMethodId.orEmpty(), instance?.billingAddressId.orEmpty())
    }

    /** The subscription as the member's data, loaded again, now holds it. */
    fun mapLoyaltyOrSurvey(response: LoyaltyMemberResponse, subscriptionId: String): SubscriptionItem? =
        response.subscriptions?.firstOrNull { it.id == subscriptionId }

    suspend fun changePaymentMethod(cardId: String): ServiceResult<SubscriptionItem> =
        subscriptionInteractor.updatePaymentMethod(UpdateSubscriptionPaymentMethodRequest(subscription.id, cardId))
            .map(SubscriptionModificationMapper(this, subscription.id))
            .also { if (it is ServiceResult.Response) subscription = it.body }

    @Suppress("UNCHECKED_CAST")
    suspend fun cancel(): ServiceResult<SubscriptionItem> =
        subscriptionModificationCoroutine(this, subscription.id, CANCEL) as ServiceResult<SubscriptionItem>

    companion object {
        const val CANCEL = "CANCEL"
    }
}
