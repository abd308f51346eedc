package params

import android.content.Context
import android.os.Bundle

/** The parameters of a pay-at-pump payment (site, station, pump and payment method), kept in a Bundle. */
object PaymentParams {

    class Builder(val context: Context) {
        val bundle = Bundle()
        val self: Builder get() = this

        fun setPaymentMethod(paymentMethod: String) = apply { bundle.putString("paymentMethod", paymentMethod) }

        fun build(): Bundle = Bundle(bundle)
    }
}
