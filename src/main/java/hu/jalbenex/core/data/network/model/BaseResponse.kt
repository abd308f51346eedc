package hu.jalbenex.core.data.network.model

/** Success envelope: the payload comes back as `{"response": ...}`. */
data class BaseResponse<T>(val response: T)
