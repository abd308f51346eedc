/*
 * Callback whose action depends on selector. With 0 it shows an Int message on the
 * DashboardFragment's core toast, with 1 it updates an EditSubscriptionFragment's subscription
 * list through its view model, and with any other value it sets the text of a ShowcaseFragment's
 * text view.
 */
package app.dashboard

import androidx.fragment.app.Fragment
import app.databinding.ShowcaseBinding
import app.subscriptionpayment.SubscriptionPaymentViewModel
import app.viewmodel.launch
import hu.jalbenex.core.ui.dashboard.DashboardFragment
import hu.jalbenex.core.ui.showcase.ShowcaseFragment
import hu.jalbenex.core.ui.subscription.subscriptionDetail.edit.EditSubscriptionFragment

class FragmentCallbackHandler(
    private val fragment: Fragment,
    private val selector: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (selector) {
            // The binding!! throws if the fragment's view binding is null, so this branch must run
            // while the view exists.
            0 -> ((fragment as DashboardFragment).binding!! as DashboardBinding).coreToast.show(value as Int, null, null)
            1 -> {
                val list = value as List<*>
                val viewModel = (fragment as EditSubscriptionFragment).viewModel as SubscriptionPaymentViewModel
                viewModel.launch {
                    viewModel.updateSubscriptionListCoroutine(list)
                }
            }
            else -> ((fragment as ShowcaseFragment).binding!! as ShowcaseBinding).textView.setText(value as String)
        }
    }
}
