/*
 * Reads the fueling overview screen's required PaymentBundle argument back out of a navigation
 * Bundle and rejects a missing key or a null value.
 */
package app.fueling.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import hu.jalbenex.core.domain.model.pap.PaymentBundle
import java.io.Serializable

data class FuelingOverviewFragmentArgs(
    val paymentBundle: PaymentBundle
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): FuelingOverviewFragmentArgs {
            // The class loader is set before reading so that a Parcelable PaymentBundle can be
            // unmarshalled with this app's classes.
            bundle.setClassLoader(FuelingOverviewFragmentArgs::class.java.classLoader)
            val __paymentBundle : PaymentBundle?
            if (bundle.containsKey("paymentBundle")) {
                // Only Parcelable or Serializable types are read through bundle.get; any other
                // type throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(PaymentBundle::class.java) ||
                                Serializable::class.java.isAssignableFrom(PaymentBundle::class.java)) {
                    __paymentBundle = bundle.get("paymentBundle") as PaymentBundle?
                } else {
                    throw UnsupportedOperationException(PaymentBundle::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present with a null value and a key that is absent both throw
                // IllegalArgumentException, so the returned args always hold a non-null
                // PaymentBundle.
                if (__paymentBundle == null) {
                    throw IllegalArgumentException("Argument \"paymentBundle\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"paymentBundle\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return FuelingOverviewFragmentArgs(__paymentBundle)
        }
    }
}
