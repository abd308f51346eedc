/*
 * Runs one of three handlers chosen by kind, casting target and the argument to the types each one
 * needs. Kind 0 updates an unread-count badge from an inbox manager. Kind 1 either starts a
 * subscription edit from EditSubscriptionFragment or, when there is no instance id, shows a toast.
 * Any other kind binds a check-location list item through CheckLocationItemBinder.
 */
package app.dashboard

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.checklocation.CheckLocationItemBinder
import app.databinding.FragmentEditSubscriptionBinding
import app.subscription.EditSubscriptionCoroutine
import app.subscriptionpayment.SubscriptionPaymentViewModel as EditSubscriptionViewModel
import app.ui.adapter.AdapterDelegateScope as ViewBindingHolder
import app.ui.setupDefaults
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager
import hu.jalbenex.core.domain.model.subscription.SubscriptionInstance
import hu.jalbenex.core.ui.common.RemoteTextView
import hu.jalbenex.core.ui.pap.checklocation.CheckLocationFragment
import hu.jalbenex.core.ui.subscription.subscriptionDetail.edit.EditSubscriptionFragment

class DelegatedActionLambda(private val target: Any, private val kind: Int) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		when (kind) {
			0 -> {
				p1 as InboxMessageManager
				// The badge keeps its space but is hidden while nothing is unread.
				val unreadVisibility = if (p1.unreadMessageCount == 0) View.INVISIBLE else View.VISIBLE
				(target as TextView).apply {
					visibility = unreadVisibility
					// The count is written even when it is zero, so the hidden badge holds "0".
					// For example, 3 unread messages show "3".
					text = p1.unreadMessageCount.toString()
				}
			}
			1 -> {
				val fragment = target as EditSubscriptionFragment
				val subscriptionInstance: SubscriptionInstance? =
					(fragment.viewModel as EditSubscriptionViewModel).currentSubscription().subscriptionInstance
				// A missing instance and a null instance id both lead to the toast, and nothing is
				// launched in that case.
				if (subscriptionInstance?.id == null) {
					(fragment.binding!! as FragmentEditSubscriptionBinding).coreToast.show(2132017907, null, null)
				} else {
					val viewModel = fragment.viewModel as EditSubscriptionViewModel
					// The definition id comes from the subscription itself and the instance id
					// from its subscriptionInstance. Both go into EditSubscriptionCoroutine, which
					// is launched on the view model.
					val subscriptionDefinitionId = (fragment.viewModel as EditSubscriptionViewModel).currentSubscription().id
					val subscriptionInstanceId = (fragment.viewModel as EditSubscriptionViewModel).currentSubscription()
						.subscriptionInstance!!.id
					BasePresenter.launch(
						viewModel,
						EditSubscriptionCoroutine(viewModel, subscriptionDefinitionId, subscriptionInstanceId, null)
					)
				}
			}
			else -> {
				// p1 must be the adapter delegate scope. Each id below is looked up in its item
				// view and taken as the declared view type.
				val checkBox: CheckBox = (p1 as ViewBindingHolder).findViewById(2131362377)
				val constraintLayout: ConstraintLayout =
					(p1 as ViewBindingHolder).findViewById(2131363754)
				val tvCheckLocationTitle: TextView =
					(p1 as ViewBindingHolder).findViewById(2131363753)
				val tvPrimaryText: TextView = (p1 as ViewBindingHolder).findViewById(2131362606)
				val tvHeader: TextView = (p1 as ViewBindingHolder).findViewById(2131364008)
				val remotePrimaryTextView: RemoteTextView =
					(p1 as ViewBindingHolder).findViewById(2131362415)
				val remoteSecondaryTextView: RemoteTextView =
					(p1 as ViewBindingHolder).findViewById(2131363261)
				val remoteHeaderTextView: RemoteTextView =
					(p1 as ViewBindingHolder).findViewById(2131363218)
				// The layout gets its defaults before the binder is attached, and target must
				// implement CheckLocationFragment.AcceptListener.
				constraintLayout.setupDefaults()

				(p1 as ViewBindingHolder).bind(
					CheckLocationItemBinder(
						p1, tvCheckLocationTitle, tvPrimaryText, tvHeader, remotePrimaryTextView,
						remoteSecondaryTextView, remoteHeaderTextView, constraintLayout, checkBox,
						target as CheckLocationFragment.AcceptListener
					)
				)
			}
		}
	}
}
