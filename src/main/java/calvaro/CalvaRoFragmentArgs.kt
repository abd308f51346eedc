/*
 * Rebuilds the typed navigation argument for the partner offer screen from a Bundle. It checks
 * each condition in turn and throws as soon as one fails, so a returned instance always holds a
 * non-null PartnerOfferItem.
 */
package calvaro

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.args.BundleArgsHelper
import hu.jalbenex.core.domain.model.PartnerOfferItem
import java.io.Serializable

data class CalvaRoFragmentArgs(val partnerOffer: PartnerOfferItem) : NavArgs {
    companion object {
        /**
         * Suppression covers the deprecated untyped Bundle.get used below.
         */
        @Suppress("DEPRECATION")
        @JvmStatic
        fun fromBundle(bundle: Bundle): CalvaRoFragmentArgs {
            // A missing key fails here with the "missing" message; a key that is present but holds
            // null passes and fails at the read below instead.
            if (!BundleArgsHelper.hasArgument(
                    bundle,
                    "bundle",
                    CalvaRoFragmentArgs::class.java,
                    "partnerOffer",
                )
            ) {
                throw IllegalArgumentException("Required argument \"partnerOffer\" is missing and does not have an android:defaultValue")
            }
            // Only classes that implement Parcelable or Serializable can be read back from a
            // Bundle, so any other offer class is refused before the read.
            if (!Parcelable::class.java.isAssignableFrom(PartnerOfferItem::class.java) &&
                !Serializable::class.java.isAssignableFrom(PartnerOfferItem::class.java)
            ) {
                throw UnsupportedOperationException(
                    PartnerOfferItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
                )
            }
            val partnerOffer = bundle.get("partnerOffer") as PartnerOfferItem?
                ?: throw IllegalArgumentException("Argument \"partnerOffer\" is marked as non-null but was passed a null value.")
            return CalvaRoFragmentArgs(partnerOffer)
        }
    }
}
