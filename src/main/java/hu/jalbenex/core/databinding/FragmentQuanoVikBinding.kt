/*
 * Binds the plastic-card linking screen. bind finds the card view, barcode scanner view, card
 * number input, link button and two toasts under the inflated root by id. The two toasts are
 * separate views, errorToast and toast.
 */
package hu.jalbenex.core.databinding

import android.view.View
import android.widget.Button
import androidx.viewbinding.ViewBinding
import com.journeyapps.barcodescanner.BarcodeView
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.common.CoreToast
import hu.jalbenex.core.ui.profile.quanovik.CardNumberInput
import hu.jalbenex.core.ui.profile.quanovik.PlasticCardView

/** The views of layout fragment_quano_vik. */
class FragmentQuanoVikBinding private constructor(
    private val root: View,
    val plasticView: PlasticCardView,
    val barcodeView: BarcodeView,
    val cardNumberInput: CardNumberInput,
    val linkButton: Button,
    val errorToast: CoreToast,
    val toast: CoreToast,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /**
         * Arguments follow the constructor's order, two per line.
         */
        fun bind(root: View) = FragmentQuanoVikBinding(
            root, root.findViewById(R.id.plasticView), root.findViewById(R.id.barcodeView),
            root.findViewById(R.id.cardNumberInput), root.findViewById(R.id.linkButton),
            root.findViewById(R.id.errorToast), root.findViewById(R.id.toast),
        )
    }
}
