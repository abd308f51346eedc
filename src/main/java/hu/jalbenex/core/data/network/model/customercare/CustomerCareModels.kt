/*
 * Builds a customer-care contact message; the sender's id and name may be null, while subject and
 * message are required.
 */
package hu.jalbenex.core.data.network.model.customercare

import hu.jalbenex.core.R

enum class Subject(val stringResource: Int) {
    GENERAL(R.string.contact_subject_general),
    LOYALTY(R.string.contact_subject_loyalty),
    PAYMENT(R.string.contact_subject_payment),
    OTHER(R.string.contact_subject_other)
}

data class PostCustomerCareRequest(
    val customerId: String?,
    val firstName: String?,
    val lastName: String?,
    val subject: Subject,
    val message: String
)
