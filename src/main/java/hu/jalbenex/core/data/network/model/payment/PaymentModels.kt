/*
 * Holds the payment, PIN, billing and pay-at-pump fueling bodies and answers. Most types are plain
 * carriers. BillingAddressResponse is the one with behaviour: it fills in the customer's name on
 * its personal addresses by mutating them in place. Amounts are Long values, and several answers
 * default their state or status enum to UNKNOWN.
 */
package hu.jalbenex.core.data.network.model.payment

import android.content.Context
import com.adyen.checkout.card.CardPaymentMethod
import hu.jalbenex.core.domain.model.BillingAddressData
import hu.jalbenex.core.domain.model.Customer
import hu.jalbenex.core.domain.model.pap.pumpselection.Pump
import hu.jalbenex.core.domain.model.pap.pumpselection.PumpStation
import hu.jalbenex.core.domain.model.pap.summary.FuelingTransaction
import java.io.Serializable

enum class FuelTransactionState { STARTED, FUELING, FINISHED, PAID, CANCELLED, UNKNOWN }

/**
 * Shared with ActivityItem's paymentStatus, which defaults to UNKNOWN.
 */
enum class PaymentStatus { AUTHORISED, PAID, REFUSED, PENDING, UNKNOWN }

data class HasPinResponse(val hasPin: Boolean) : Serializable

data class PinRequest(val pin: String)

data class ChangePinRequest(val oldPin: String, val newPin: String)

data class CheckPinResponse(val allowed: Boolean, val remainingAttempts: Int? = null)

data class BillingAddressResponse(val billingAddressList: List<BillingAddressData> = emptyList()) : Serializable {
    /** Personal addresses without a name get the customer's name. */
    fun updatePersonalInformation(customer: Customer?, context: Context) {
        // listOfNotNull drops only null parts, so first name "A" with a null last name gives "A",
        // and "A" with "B" gives "A B".
        val fullName = listOfNotNull(customer?.firstName, customer?.lastName).joinToString(" ")
        // With no customer or no name at all, the string is empty and no address is touched.
        if (fullName.isEmpty()) return
        // Only non-company addresses whose name is null or empty receive it; names already set are
        // kept, and the change is made on the list's own objects.
        billingAddressList.filter { !it.isCompany && it.name.isNullOrEmpty() }.forEach { it.name = fullName }
    }
}

data class BillingCountriesResponse(val countryCode: String, val name: String)

data class CompanyResponse(
    val taxId: String,
    val companyName: String? = null,
    val address: String? = null,
    val city: String? = null,
    val zipCode: String? = null,
    val countryCode: String? = null
)

data class DisableRequest(val storedPaymentMethodId: String, val shopperReference: String? = null)

data class DisableResponse(val response: String?)

data class FuelingAmountResponse(val amounts: List<Long> = emptyList(), val currency: String? = null)

data class FuelTransactionStateResponse(val fuelingId: String, val state: FuelTransactionState = FuelTransactionState.UNKNOWN)

/**
 * ongoing stays null when the answer carries no transaction.
 */
data class OngoingTransactionResponse(val ongoing: FuelingTransaction? = null)

/**
 * pumpStation is required, while the pump list defaults to empty.
 */
data class PumpListResponse(val fuelPumps: List<Pump> = emptyList(), val pumpStation: PumpStation)

/** A purchase at the station paid in the app. */
data class PurchaseTransaction(
    val transactionId: String,
    val stationName: String? = null,
    val amount: Long = 0,
    val currency: String? = null,
    val date: Long? = null,
    val paymentStatus: PaymentStatus = PaymentStatus.UNKNOWN
) : Serializable

/**
 * The pump number is required; the payment method id and the amount are optional.
 */
data class PostpaidGWRequest(val pumpNumber: Int, val paymentMethodId: String? = null, val amount: Long? = null)

data class TransactionPostpaidResponse(val fuelingId: String, val state: FuelTransactionState = FuelTransactionState.UNKNOWN)

/** A card payment (Adyen /payments payload, passed on by the backend); with [paymentMethod], a new card to store. */
data class PaymentsRequest(
    val amount: Long,
    val currency: String? = null,
    val storedPaymentMethodId: String? = null,
    val shopperReference: String? = null,
    val reference: String? = null,
    val paymentMethod: CardPaymentMethod? = null
)

data class SubscriptionPaymentRequest(val subscriptionId: String, val storedPaymentMethodId: String?, val billingAddressId: String?)

data class TransactionPaymentRequest(
    val storedPaymentMethodId: String?,
    val billingAddressId: String?,
    val amount: Long? = null,
    val pin: String? = null
)
