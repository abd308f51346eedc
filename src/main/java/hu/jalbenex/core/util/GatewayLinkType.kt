package hu.jalbenex.core.util

/** The pages that the backend's public-link gateway serves, by their path segment. */
enum class GatewayLinkType(val link: String) {
    FAQ("faq"),
}
