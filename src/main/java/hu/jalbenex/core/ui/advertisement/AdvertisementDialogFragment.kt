/*
 * A dialog that shows one bitmap from its arguments, scaled to its bounds, with an OK button that
 * only dismisses it.
 */
package hu.jalbenex.core.ui.advertisement

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment

/** The advertisement popup of the home tab: the picture it is given as "advertisementPicture". */
class AdvertisementDialogFragment : DialogFragment() {

    /**
     * Runs again when the dialog is recreated, so the bitmap is read from the arguments each time.
     * requireArguments throws if no arguments were set.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing key gives null, and the image view is then left empty.
        val picture = BundleCompat.getParcelable(requireArguments(), "advertisementPicture", Bitmap::class.java)
        // adjustViewBounds keeps the picture's aspect ratio.
        return AlertDialog.Builder(requireContext())
            .setView(ImageView(requireContext()).apply { setImageBitmap(picture); adjustViewBounds = true })
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
