/*
 * Gathers the edit-subscription screen's views in one lookup: the current card text, two
 * LinearLayout groups for cards and billing addresses, the save, manage and cancel controls, and a
 * toast.
 */
package app.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.common.CoreButton
import hu.jalbenex.core.ui.common.CoreToast

/** The views of layout fragment_edit_subscription. */
class FragmentEditSubscriptionBinding private constructor(
    private val root: View,
    val currentCard: TextView,
    val cards: LinearLayout,
    val billingAddresses: LinearLayout,
    val saveButton: CoreButton,
    val managePayment: View,
    val cancelButton: CoreButton,
    val coreToast: CoreToast,
) : ViewBinding {
    /**
     * Returns the same root view that bind received.
     */
    override fun getRoot(): View = root

    companion object {
        /**
         * Each field is found once here, so later reads of a field don't search the view tree
         * again.
         */
        fun bind(root: View) = FragmentEditSubscriptionBinding(
            root,
            root.findViewById(R.id.editSubscriptionCurrentCard),
            root.findViewById(R.id.editSubscriptionCards),
            root.findViewById(R.id.editSubscriptionBillingAddresses),
            root.findViewById(R.id.editSubscriptionSave),
            root.findViewById(R.id.editSubscriptionManagePayment),
            root.findViewById(R.id.editSubscriptionCancel),
            root.findViewById(R.id.coreToast),
        )
    }
}
