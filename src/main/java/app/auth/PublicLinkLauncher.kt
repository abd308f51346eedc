/*
 * Builds a public-link URL from the publicLinkUrl string plus an API path holding the link type's
 * value. It opens that URL in LinkHandlerActivity with app id and language parameters.
 */
package app.auth

import android.content.Context
import android.os.Bundle
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.web.LinkHandlerActivity
import hu.jalbenex.core.util.GatewayLinkType
import app.ui.FeatureFlags

fun Context.openPublicLink(
    gatewayLinkType: GatewayLinkType,
    navigateTo : Int = 0,
    args: Bundle? = null
) {
    val linkParameterName = "{link}"
    // For example, the link value "terms" gives the path "/api/publiclink/v0/terms".
    val path = "/api/publiclink/v0/{link}".replace(linkParameterName, gatewayLinkType.link)
    val link = """${getString(R.string.publicLinkUrl)}${path}"""
    val appId = getString(R.string.app_id)
    val language = FeatureFlags.getInstance(this).language
    val parameters = mapOf("appId" to appId, "language" to language)
    LinkHandlerActivity.start(this, link, navigateTo, parameters, args)
}
