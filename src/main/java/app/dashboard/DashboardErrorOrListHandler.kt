/*
 * Single callback type whose behaviour depends on selector: 0 shows an error toast on a
 * DashboardFragment, and any other value pushes a list into an EditSubscriptionFragment's
 * SubscriptionPaymentViewModel. The caller must pair the selector with the matching fragment and
 * value types, because each branch casts both.
 */
package app.dashboard

import app.subscriptionpayment.SubscriptionPaymentViewModel
import app.ui.BaseFragment
import app.viewmodel.launch
import hu.jalbenex.core.ui.dashboard.DashboardFragment
import hu.jalbenex.core.ui.subscription.subscriptionDetail.edit.EditSubscriptionFragment
import hu.jalbenex.core.util.PaymentUtils

class DashboardErrorOrListHandler(
    private val target: BaseFragment,
    private val selector: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (selector) {
            0 -> (value as PaymentUtils.ErrorToastMessageWithReason).let { (target as DashboardFragment).showErrorToast(it.messageResId, it.reason, it.reason) }
            else -> {
                // Unchecked cast to a star-projected list; the element types are not checked here.
                val list = value as List<*>
                val viewModel = (target as EditSubscriptionFragment).viewModel as SubscriptionPaymentViewModel
                viewModel.launch {
                    viewModel.updateSubscriptionCoroutine(list)
                }
            }
        }
    }
}
