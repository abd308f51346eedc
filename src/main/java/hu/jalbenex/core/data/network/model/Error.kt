package hu.jalbenex.core.data.network.model

/** One item of an error body, such as EXPIRED_TOKEN. */
data class Error(val errorCode: String)
