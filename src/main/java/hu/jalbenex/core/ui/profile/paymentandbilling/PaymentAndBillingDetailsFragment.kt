package hu.jalbenex.core.ui.profile.paymentandbilling

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.FragmentPaymentAndBillingDetailsBinding
import app.ui.BaseFragment
import hu.jalbenex.core.R

/** The member's stored cards and billing addresses. */
class PaymentAndBillingDetailsFragment : BaseFragment() {

    var binding: FragmentPaymentAndBillingDetailsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_payment_and_billing_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentPaymentAndBillingDetailsBinding.bind(view)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
