/*
 * The shopping-rating exchange: a question with emojis is fetched, and a rating is sent back for
 * the transaction.
 */
package hu.jalbenex.core.data.network.model.ratemyshopping

data class RMSMetadataResponse(
    val transactionId: String? = null,
    val question: String? = null,
    val emojis: List<String> = emptyList()
)

data class RMSAnswerRequest(val transactionId: String?, val rating: Int, val comment: String? = null)
