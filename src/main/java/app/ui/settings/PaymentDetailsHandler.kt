/*
 * A single callable that does one of two unrelated jobs, chosen by kind. With kind 0 the argument
 * is a profile header view holder: it wires the edit-profile button and registers a
 * ProfileHeaderBinder with the header views. With any other kind the argument is a
 * PinResetSuccessMessage, and its message is shown in the payment-and-billing fragment's toast.
 * Source must match the kind: an EditProfileHandler for 0 and a PaymentAndBillingDetailsFragment
 * otherwise.
 */
package app.ui.settings

import hu.jalbenex.core.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.databinding.FragmentPaymentAndBillingDetailsBinding
import app.ui.ViewExtensions
import app.ui.adapter.AdapterDelegateScope
import profile.EditProfileHandler
import hu.jalbenex.core.domain.model.pap.PinResetSuccessMessage
import hu.jalbenex.core.ui.profile.paymentandbilling.PaymentAndBillingDetailsFragment

class PaymentDetailsHandler(private val kind: Int, private val source: Any) :
    (Any) -> Unit {
    /**
     * A mismatched kind, source or argument type fails with ClassCastException at the casts below.
     */
    override fun invoke(p: Any) = when (kind) {
        0 -> {
            val head = p as AdapterDelegateScope
            val headName = head.findViewById<TextView>(R.id.profileHeroCardFullName)
            val headEmail = head.findViewById<TextView>(R.id.profileHeroCardEmail)
            val headEmployee = head.findViewById<View>(R.id.profileHeroCardEmployee)
            val headCard = head.findViewById<ImageView>(R.id.profileHeroCard)
            val headAvatar = head.findViewById<View>(R.id.profileHeroCardAvatar)
            val headTier = head.findViewById<TextView>(R.id.profileHeroCardTier)

            val editProfileButton = head.findViewById<TextView>(R.id.editProfile)

            // The avatar view goes to the edit-profile click listener, while the header binder
            // receives the card image view.
            ViewExtensions.clicks(
                editProfileButton,
                EditProfileClickListener(
                    source as EditProfileHandler,
                    headAvatar
                )
            )

            head.bind(
                ProfileHeaderBinder(
                    headName, head, headEmail, headEmployee, headCard, headTier
                )
            )
        }
        else -> {
            val success = p as PinResetSuccessMessage
            val fragment = source as PaymentAndBillingDetailsFragment
            // The !! throws NullPointerException if the fragment's binding is null at this point.
            val binding = fragment.binding!! as FragmentPaymentAndBillingDetailsBinding

            binding.toast.showMessage(success.message.resId)
        }
    }
}
