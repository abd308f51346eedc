package app.subscriptionpayment

import app.survey.SurveyItemBinding

/** A holder's bind action; kind 1, the only one built, fills a survey row through [target]. */
class AdapterBindAction(
    val kind: Int,
    val target: Any?,
    val holder: Any?,
) : (List<Any>) -> Unit {
    override fun invoke(payloads: List<Any>) {
        (target as SurveyItemBinding).bind()
    }
}
