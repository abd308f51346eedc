/*
 * Packs two unrelated functions into one class. The kind decides how the first and second fields
 * are cast, so each kind must be built with matching values.
 */
package app.subscriptionpayment

import app.survey.SurveyItemBinding
import app.survey.SurveyItemDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import hu.jalbenex.core.data.network.model.loyalty.LoyaltyMemberResponse
import hu.jalbenex.core.ui.profile.survey.SurveyEditFragment

// kind 0 maps a loyalty member response, any other kind binds a survey adapter delegate.
class LoyaltyOrSurveyMapper(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                // Here first must be the SubscriptionPaymentViewModel and second a String, and
                // both are handed to mapLoyaltyOrSurvey with the response.
                val response = value as LoyaltyMemberResponse
                (first as SubscriptionPaymentViewModel).mapLoyaltyOrSurvey(response, second as String)
            }
            else -> {
                val holder = value as AdapterDelegateViewHolder<*>
                // For other kinds, first is the survey item list and second is the survey item
                // listener, which is used as the delegate.
                val delegate: SurveyItemDelegate = second as SurveyEditFragment.SurveyItemListener
                val items = first as List<*>
                val itemBinding = SurveyItemBinding(holder, items, delegate)
                // Registers the bind action with the holder rather than binding now, and returns
                // Unit.
                holder.bind(AdapterBindAction(1, itemBinding, holder))
                Unit
            }
        }
}
