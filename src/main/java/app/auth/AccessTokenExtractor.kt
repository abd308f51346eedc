/*
 * Reads an access token from a URI's "x" query parameter, unless an "e" parameter is present. The
 * value is Base64-decoded (URL-safe, no wrapping) as UTF-8 JSON and parsed with the helper's
 * lazily built adapter, and the DTO's access token is returned when the object is invoked as a
 * function.
 */
package app.auth

import android.net.Uri
import android.util.Base64
import logging.AppLog
import java.nio.charset.Charset

class AccessTokenExtractor(private val uri: Uri?, private val idpHelper: IdpSignInDtoFactory) :
    () -> String? {
    override fun invoke() = uri?.let { uri ->
        val idpRegisterUserDto = with(idpHelper.idpHelper) {
            // A null URI, any "e" parameter, a missing "x" or a failed decode or parse each give
            // null.
            if (uri.getQueryParameter("e") == null) {
                uri.getQueryParameter("x")?.let {
                    try {
                        jsonAdapter.value.fromJson(
                            String(
                                Base64.decode(it, Base64.NO_WRAP or Base64.URL_SAFE),
                                Charset.forName("UTF-8")
                            )
                        )
                    } catch (e: Throwable) {
                        AppLog.appLog.warn("Unable to decode JSON: ${e.message}")
                        null
                    }
                }
            } else {
                null
            }
        }
        
        idpRegisterUserDto?.accessToken
    }
}
