package app.payment.wiring

import app.persistence.PersistentDataSource
import com.adyen.checkout.components.core.Amount

/** The payment details screen's state while it loads. */
object LoadingState

/** What the payment details ask the payment methods with: no amount, and the member as shopper. */
internal class PaymentRequestSource(private val persistentDataSource: PersistentDataSource) {
    fun currentAmount(): Amount? = null
    fun currentReference(): String? = persistentDataSource.customer?.customerID
}
