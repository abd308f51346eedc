package hu.jalbenex.core.data.network.model

/** Request envelope: the payload travels as `{"data": ...}`. */
data class BaseRequest<T>(val data: T)
