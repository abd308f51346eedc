package hu.jalbenex.core.ui.subscription.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import app.ui.BaseFragment
import app.ui.ClickHandler
import extensions.appComponent
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.subscription.SubscriptionItem

/** What subscriptions are, shown once (argument "subsciptionItem": the subscription it names, if any). */
class SubscriptionOnboardingFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_subscription_onboarding, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (arguments?.getSerializable("subsciptionItem") as SubscriptionItem?)?.let {
            view.findViewById<TextView>(R.id.subscriptionOnboardingTitle).text = it.title
        }
        view.findViewById<View>(R.id.subscriptionOnboardingButton).setOnClickListener(ClickHandler(this, 1))
    }

    /** The member has seen it: it shows no more, and the screen that opened it comes back. */
    fun onButtonClick() {
        appComponent().persistentDataSource.isSubscriptionOnboardingFirstDisplay = false
        findNavController().popBackStack()
    }
}
