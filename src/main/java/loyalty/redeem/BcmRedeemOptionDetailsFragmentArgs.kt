/*
 * Reads the required redeem option details argument out of a navigation Bundle into a typed
 * NavArgs holder, failing fast instead of returning a partly filled object.
 */
package loyalty.redeem

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import hu.jalbenex.core.ui.rewards.bcm.redeem.BcmRedeemOptionDetailsData
import java.io.Serializable

data class BcmRedeemOptionDetailsFragmentArgs(
    val bcmRedeemOptionDetailsData: BcmRedeemOptionDetailsData
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BcmRedeemOptionDetailsFragmentArgs {
            // The bundle's class loader is set before reading so the stored data object can be
            // rebuilt from the app's classes.
            bundle.classLoader = BcmRedeemOptionDetailsFragmentArgs::class.java.classLoader
            val data: BcmRedeemOptionDetailsData?
            if (!bundle.containsKey("bcmRedeemOptionDetailsData")) {
                throw IllegalArgumentException("Required argument \"bcmRedeemOptionDetailsData\" is missing and does not have an android:defaultValue")
            } else if (Parcelable::class.java.isAssignableFrom(BcmRedeemOptionDetailsData::class.java) || Serializable::class.java.isAssignableFrom(
                    BcmRedeemOptionDetailsData::class.java)) {
                // A key that is present but holds null is also rejected, since the property is
                // non-null.
                data = bundle.get("bcmRedeemOptionDetailsData") as BcmRedeemOptionDetailsData?
                if (data == null) {
                    throw IllegalArgumentException("Argument \"bcmRedeemOptionDetailsData\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Reached only when the data type is neither Parcelable nor Serializable.
                throw UnsupportedOperationException(BcmRedeemOptionDetailsData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return BcmRedeemOptionDetailsFragmentArgs(data)
        }
    }
}
