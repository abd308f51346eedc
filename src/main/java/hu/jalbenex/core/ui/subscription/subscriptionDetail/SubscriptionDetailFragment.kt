/*
 * Shows one subscription. The XML layout carries the title and the set-up-payment and edit
 * buttons, and the view the base class builds is nested in its content frame. The view model shows
 * the argument's item at once, and RenderScreen draws the status and, once loaded, the card from
 * its state. The edit screen receives whichever copy the view model holds at tap time.
 */
package hu.jalbenex.core.ui.subscription.subscriptionDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.subscription.wiring.SubscriptionDetailClickListener
import app.viewmodel.BaseFragment
import extensions.appComponent
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.subscription.SubscriptionItem
import hu.jalbenex.core.ui.common.CoreButton

/** One subscription of the member (argument "subscription"): its state and card, the payment set-up and the edit screen. */
class SubscriptionDetailFragment : BaseFragment<SubscriptionDetailViewModel, SubscriptionItem?>() {

    /**
     * Fragment-scoped, created through the app component's factory.
     */
    override fun createViewModel(): SubscriptionDetailViewModel =
        ViewModelProvider(this, appComponent().viewModelFactory)[SubscriptionDetailViewModel::class.java]

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_subscription_detail, container, false)
        // The base class's view is not returned directly. It is added inside this layout's content
        // frame, so the title and buttons surround it.
        root.findViewById<FrameLayout>(R.id.subscriptionDetailContent).addView(super.onCreateView(inflater, container, savedInstanceState))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument is required and must be a SubscriptionItem; a missing one fails this cast
        // and throws.
        val item = requireArguments().getSerializable("subscription") as SubscriptionItem
        view.findViewById<TextView>(R.id.subscriptionDetailTitle).text = item.title
        // open sets the item as state immediately, then replaces it with the member's stored copy
        // and loads its card in the background.
        presenter.open(item)
        val setupPayment = view.findViewById<CoreButton>(R.id.subscriptionDetailSetupPayment)
        setupPayment.setOnClickListener(SubscriptionDetailClickListener(setupPayment, this))
        view.findViewById<View>(R.id.subscriptionDetailEdit).setOnClickListener {
            // This passes presenter.subscription as it is at tap time: the reloaded copy if open's
            // load has finished, otherwise the argument's item.
            findNavController().navigate(R.id.action_subscriptionDetail_to_editSubscription, bundleOf("subscription" to presenter.subscription))
        }
    }

    @Composable
    override fun RenderScreen(viewState: SubscriptionItem?) {
        // Without a subscription instance the function returns before the Column, so nothing is
        // drawn.
        val instance = viewState?.subscriptionInstance ?: return
        Column {
            Text(stringResource(R.string.subscription_detail_status, instance.status.name))
            // card is Compose state, so this line appears as soon as open's load sets it.
            presenter.card?.let { Text(stringResource(R.string.subscription_detail_card, it.getMaskedCardNumber(LocalContext.current))) }
        }
    }
}
