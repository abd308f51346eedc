package hu.jalbenex.core.ui.profile.paymentandbilling

import android.annotation.SuppressLint
import android.content.Context
import app.analytics.AnalyticsManager
import app.api.mapping.ServiceResult
import app.auth.LanguageManager
import app.payment.wiring.LoadingState
import app.payment.wiring.PaymentBillingDependencies
import app.payment.wiring.PaymentRequestSource
import app.payment.wiring.PinResponseCallback
import app.payment.wiring.customerById
import app.payment.wiring.loadPaymentAndBilling
import app.payment.wiring.setLoadingAndSelectCard
import app.persistence.PersistentDataSource
import app.pin.CheckPinHelper
import app.viewmodel.BasePresenter
import app.viewmodel.UiEvent
import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import hu.jalbenex.core.data.network.model.payment.BillingAddressResponse
import hu.jalbenex.core.data.network.model.payment.DisableRequest
import hu.jalbenex.core.data.network.model.payment.HasPinResponse
import hu.jalbenex.core.domain.model.BillingAddressData
import hu.jalbenex.core.domain.model.pap.paymentandbilling.AddBillingAddressButton
import hu.jalbenex.core.domain.model.pap.paymentandbilling.AddCardButton
import hu.jalbenex.core.domain.model.pap.paymentandbilling.BillingAddressEmptyListItem
import hu.jalbenex.core.domain.model.pap.paymentandbilling.BillingDetailsHeader
import hu.jalbenex.core.domain.model.pap.paymentandbilling.CardDetailsHeader
import hu.jalbenex.core.domain.model.pap.paymentandbilling.CardEmptyListItem
import hu.jalbenex.core.domain.model.pap.paymentandbilling.CardLoadingError
import hu.jalbenex.core.domain.model.pap.paymentandbilling.StoredCard
import hu.jalbenex.core.util.PaymentHelper

/**
 * The member's stored cards (the default first once an earlier load knew it) and billing addresses, each list with its add button;
 * the state is [LoadingState] while they load, then the list of rows.
 */
@SuppressLint("StaticFieldLeak")
class PaymentAndBillingViewModel internal constructor(
    internal val paymentAndBillingDependencies: PaymentBillingDependencies,
    val languageManager: LanguageManager,
    val context: Context,
    val paymentHelper: PaymentHelper,
    val persistentDataSource: PersistentDataSource,
    val checkPinHelper: CheckPinHelper,
    val analyticsManager: AnalyticsManager,
) : BasePresenter<Any>(LoadingState) {

    internal val amountProvider = PaymentRequestSource(persistentDataSource)
    internal val shopperReferenceProvider = amountProvider

    var paymentMethodsResponse: PaymentMethodsApiResponse? = null
    var defaultCardId: String? = null
    var billingAddress: List<BillingAddressData>? = null

    fun load() = launch {
        loadPaymentAndBilling()
        checkPin()
    }

    /** Asks whether the member has a payment PIN; the answer comes back as [PinConfirmed]. */
    private suspend fun checkPin() = checkPinHelper.checkPin({ result ->
        (result as? ServiceResult.Response)?.body?.let(PinResponseCallback(this))
    }, { paymentAndBillingDependencies.paymentInteractor.getHasPin(true, null) })

    /** The member's PIN answer goes on to the screen; after a PIN reset the PIN is asked for again. */
    fun handleEvent(event: UiEvent) {
        if (event is PinResetSucceeded) launch { checkPin() } else postQueuedEvent(event)
    }

    fun makeDefault(card: StoredCard) = launch { setLoadingAndSelectCard(card.id) }

    fun delete(card: StoredCard) = launch {
        updateState(LoadingState)
        paymentAndBillingDependencies.paymentInteractor.deletePaymentMethod(DisableRequest(card.id, shopperReferenceProvider.currentReference()))
        loadPaymentAndBilling()
    }

    /** Makes [cardId] the member's default card. */
    suspend fun selectCard(cardId: String) {
        if (customerById(paymentAndBillingDependencies, cardId) is ServiceResult.Response) defaultCardId = cardId
        updateState(buildViewState())
    }

    fun applyBillingAddress(response: BillingAddressResponse) {
        billingAddress = response.billingAddressList
    }

    fun buildViewState(): List<Any> {
        val cards = paymentMethodsResponse?.storedPaymentMethods?.map {
            StoredCard.fromStoredPaymentMethod(it, it.id.equals(defaultCardId, ignoreCase = true))
        }
        val addresses = billingAddress
        return listOf(CardDetailsHeader) +
            (if (cards == null) listOf(CardLoadingError) else cards.ifEmpty { listOf(CardEmptyListItem) } + AddCardButton { postQueuedEvent(AddCard) }) +
            BillingDetailsHeader +
            (addresses?.ifEmpty { null } ?: listOf(BillingAddressEmptyListItem)) +
            AddBillingAddressButton { postQueuedEvent(AddBillingAddress) }
    }

    /** The add card button was tapped: the screen opens the payment provider's card entry. */
    object AddCard : UiEvent

    /** The add billing address button was tapped: the screen opens the billing address form. */
    object AddBillingAddress : UiEvent

    /** Whether the member has a payment PIN, which the screen's PIN reset needs. */
    data class PinConfirmed(val hasPinResponse: HasPinResponse) : UiEvent

    /** The PIN reset screen saved a new PIN. */
    object PinResetSucceeded : UiEvent
}
