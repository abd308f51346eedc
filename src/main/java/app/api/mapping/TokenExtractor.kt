package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.auth.TokenResponse

// type 0 unwraps a token response, any other type passes the list through.
class TokenExtractor(val type: Int) : (Any?) -> Any? {
    /**
     * Non-zero types pass null or any List through unchanged, and anything else throws.
     */
    override operator fun invoke(value: Any?): Any? = when (type) {
        0 -> (value as BaseResponse<*>).response as TokenResponse?
        else -> value as List<*>?
    }
}
