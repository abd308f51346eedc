/*
 * Navigation action that opens the advertisement dialog with a Bitmap as its argument, stored in
 * the arguments Bundle under "advertisementPicture". Android's Bitmap implements Parcelable, so
 * the getter takes its first branch and puts the picture as a Parcelable.
 */
package app.dashboard

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import hu.jalbenex.core.R
import java.io.Serializable

data class ActionToAdvertisementDialog(val advertisementPicture: Bitmap) : NavDirections {
    override val actionId = R.id.action_to_advertisement_dialog

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Bitmap::class.java)) {
                result.putParcelable("advertisementPicture", this.advertisementPicture as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Bitmap::class.java)) {
                result.putSerializable("advertisementPicture", this.advertisementPicture as Serializable)
            } else {
                throw UnsupportedOperationException(Bitmap::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    /**
     * Replaces the data class toString with a fixed label, while still printing the Bitmap through
     * its own toString.
     */
    override fun toString(): String = "AdvertisementDialogFragment(advertisementPicture=$advertisementPicture)"
}
