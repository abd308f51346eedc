package hu.jalbenex.core.data.network.model

/** Error body: `{"message": ..., "errors": [{"errorCode": ...}]}`. */
data class BaseErrorResponse(val message: String?, val errors: List<Error>?)
