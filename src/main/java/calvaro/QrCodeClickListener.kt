/*
 * Opens the partner QR code screen for the code this listener was built with.
 */
package calvaro

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.ui.CoroutineLauncher
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.partnerofferdetails.CalvaRoFragment

class QrCodeClickListener(private val fragment: CalvaRoFragment, private val qrCode: String) : View.OnClickListener {
    override fun onClick(view: View) {
        CoroutineLauncher.navigate(
            fragment.findNavController(),
            R.id.partnerQrCodeFragment,
            Bundle().apply { putString("code", qrCode) },
            null,
            null,
        )
    }
}
