/*
 * Holds the one required navigation argument, a TypeOfPayment, and rebuilds it from a Bundle.
 * fromBundle sets the bundle's class loader, checks that the key exists, reads the value only when
 * TypeOfPayment is Parcelable or Serializable, and rejects a null value, so a returned instance
 * always has a non-null typeOfPayment.
 */
package app.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import hu.jalbenex.core.ui.pap.setupflow.util.TypeOfPayment
import java.io.Serializable

public data class PaymentTypeArgs(
  public val typeOfPayment: TypeOfPayment,
) : NavArgs {
  override fun toString(): String = "ResetYourPinDialogFragmentArgs(typeOfPayment=$typeOfPayment)"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PaymentTypeArgs {
      // The class loader is set before reading so that a Parcelable or Serializable value of an
      // app type can be unpacked.
      bundle.setClassLoader(PaymentTypeArgs::class.java.classLoader)
      val __typeOfPayment : TypeOfPayment?
      if (bundle.containsKey("typeOfPayment")) {
        // The check is made on the TypeOfPayment class, not on the stored value, so it gives the
        // same outcome for every bundle.
        if (Parcelable::class.java.isAssignableFrom(TypeOfPayment::class.java) ||
            Serializable::class.java.isAssignableFrom(TypeOfPayment::class.java)) {
          __typeOfPayment = bundle.get("typeOfPayment") as TypeOfPayment?
        } else {
          throw UnsupportedOperationException(TypeOfPayment::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, just like a missing key.
        if (__typeOfPayment == null) {
          throw IllegalArgumentException("Argument \"typeOfPayment\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"typeOfPayment\" is missing and does not have an android:defaultValue")
      }
      return PaymentTypeArgs(__typeOfPayment)
    }
  }
}
