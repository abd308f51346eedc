/*
 * OkHttp interceptor that adds app, auth, locale, device and tracing headers, then signs the
 * request, but only when its URL contains the configured base URL. All other requests pass through
 * untouched. Header values come from app resources, the persisted session, the language manager
 * and a device description that is computed once.
 */
package app.network

import android.content.Context
import hu.jalbenex.core.CoreApplication
import app.auth.LanguageManager
import app.persistence.PersistentDataSource
import app.signing.RequestSigner
import hu.jalbenex.core.R
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthHeaderInterceptor(
    context: CoreApplication,
    private val sessionManager: PersistentDataSource,
    private val localeProvider: LanguageManager
) : Interceptor {

    private val context: Context = context

    /**
     * Built lazily on the first matching request and reused afterwards, because Build values stay
     * fixed for the life of the process.
     */
    private val clientDescription by lazy { DeviceDescription(this)() }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()
        val baseUrl: String = original.url.toString()

        // This is a plain substring test on the whole URL string, so requests to other hosts skip
        // every header and the signing step.
        if (baseUrl.contains(context.getString(R.string.base_url))) {
            val headerBuilder: Request.Builder = original.newBuilder()

            headerBuilder.addHeader("appId", context.getString(R.string.app_id))
            headerBuilder.addHeader("platform", "android")
            headerBuilder.addHeader("version", context.resources.getInteger(R.integer.version_number).toString())

            // With no stored token, the Authorization header is still sent, with an empty value.
            val authToken: String = sessionManager.getToken()?.accessToken ?: ""
            headerBuilder.addHeader("Authorization", authToken)
            headerBuilder.addHeader("language", localeProvider.getCountry())

            // Each intercepted request gets a new random UUID.
            val correlationId: String = UUID.randomUUID().toString()
            headerBuilder.addHeader("X-Correlation-ID", correlationId)
            headerBuilder.addHeader("X-Device-ID", sessionManager.secureStorage.deviceId)
            headerBuilder.addHeader("X-Client-Desc", clientDescription)
            headerBuilder.addHeader("X-Version", context.getString(R.string.app_version))

            // The header is added only on builds flagged as a test server, and only when a test
            // client ID is stored.
            val isTestServer: Boolean = context.resources.getBoolean(R.bool.is_test_server)
            if (isTestServer) {
                sessionManager.testClientID?.let {
                    headerBuilder.addHeader("X-Test-Client-ID", it)
                }
            }

            // Called after every header is set, so the signer sees the complete builder before
            // build().
            RequestSigner.sign(headerBuilder)
            val request: Request = headerBuilder.build()
            return chain.proceed(request)
        }

        return chain.proceed(original)
    }
}
