package hu.jalbenex.core.ui.partnerofferdetails

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.auth.BarcodeBitmapFactory
import hu.jalbenex.core.R

/**
 * The code under "code" to show at the till, as a QR code and as text, below what its destination's
 * label asks the member to do; the toolbar's back icon leaves. A partner offer's promo code and a
 * sticker coupon's code for restoring its stickers open here.
 */
class QrCodeFragment : Fragment(R.layout.fragment_qr_code) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val code = requireArguments().getString("code").orEmpty()
        view.findViewById<TextView>(R.id.qrCodeHint).text = findNavController().currentDestination?.label
        view.findViewById<ImageView>(R.id.qrCodeImage).setImageBitmap(BarcodeBitmapFactory.createQrBitmap(requireContext(), code))
        view.findViewById<TextView>(R.id.qrCodeText).text = code
    }
}
