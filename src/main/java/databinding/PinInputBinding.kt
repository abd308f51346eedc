/*
 * Inflates the PIN screen layout and holds its views. The loading overlay is wrapped in the nested
 * Loading binding, which the PIN change binding reuses.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.common.CorePinInputView
import hu.jalbenex.core.ui.common.CoreToolbar
import hu.jalbenex.core.ui.common.RemoteTextView
import hu.jalbenex.core.ui.pap.pin.PinStepIndicator

/** The views of layout fragment_corepinscreen. */
class PinInputBinding private constructor(
    private val root: View,
    val header: CoreToolbar,
    val title: RemoteTextView,
    val errorText: RemoteTextView,
    val stepIndicator: PinStepIndicator,
    val pinInputView: CorePinInputView,
    val loadingView: Loading,
    val backButton: View?,
) : ViewBinding {
    override fun getRoot(): View = root

    /** The loading overlay. */
    class Loading(private val root: View) : ViewBinding {
        /**
         * Loading exposes only the overlay view, through getRoot.
         */
        override fun getRoot(): View = root
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): PinInputBinding {
            val root = inflater.inflate(R.layout.fragment_corepinscreen, parent, attach)
            // backButton is nullable because findViewById returns null when the inflated layout
            // has no pinBackButton; every other lookup is typed non-null. Inflating with attach
            // follows the same parent rule as in PinChangeBinding.
            return PinInputBinding(
                root, root.findViewById(R.id.pinHeader), root.findViewById(R.id.pinTitle), root.findViewById(R.id.pinErrorText),
                root.findViewById(R.id.pinStepIndicator), root.findViewById(R.id.pinInputView), Loading(root.findViewById(R.id.pinLoading)),
                root.findViewById(R.id.pinBackButton),
            )
        }
    }
}
