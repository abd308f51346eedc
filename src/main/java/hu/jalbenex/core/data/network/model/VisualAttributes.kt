package hu.jalbenex.core.data.network.model

import java.io.Serializable

/** Coupon visuals sent by the backend; colours are hex strings. */
data class VisualAttributes(
    val additionalImageURL: String? = null,
    val lightBackgroundColor: String? = null,
    val darkBackgroundColor: String? = null
) : Serializable
