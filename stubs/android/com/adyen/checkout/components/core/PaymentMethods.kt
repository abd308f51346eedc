/*
 * Stand-in for the payment-method models of Adyen Checkout 5 (components-core), which the
 * registry does not serve: only the members the app calls. The backend stand-in answers the
 * payment-methods call with these fields.
 */
package com.adyen.checkout.components.core

/** An amount in minor units, e.g. 1500 is 15.00 in a two-decimal currency. */
class Amount {
    var currency: String? = null
    var value: Long = 0
}

/** A payment method the shopper may pick, such as "scheme" or "paywithgoogle". */
open class PaymentMethod {
    var type: String? = null
    var name: String? = null
}

/** A card stored for the shopper. */
class StoredPaymentMethod : PaymentMethod() {
    var id: String? = null
    var brand: String? = null
    var lastFour: String? = null
    var expiryMonth: String? = null
    var expiryYear: String? = null
}

/** The answer of the payment-methods call. */
class PaymentMethodsApiResponse {
    var storedPaymentMethods: List<StoredPaymentMethod>? = null
    var paymentMethods: List<PaymentMethod>? = null
}
