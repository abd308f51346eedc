/*
 * Inflates the purchase-flow confirmation layout. After the base class's own view setup, it hands
 * the close button to DetailActionClickListener with code 1.
 */
package hu.jalbenex.core.ui.subscription.purchaseflow.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.BaseFragment
import calvaro.DetailActionClickListener
import hu.jalbenex.core.R

/** The last step of a subscription's purchase; its close button asks whether to quit the purchase. */
class PurchaseFlowConfirmationFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_purchase_flow_confirmation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.purchaseFlowClose).setOnClickListener(DetailActionClickListener(this, 1))
    }
}
