package app.network

import android.content.Context
import app.application.CoreApplication
import app.auth.LanguageManager
import app.http.HttpInterceptor
import app.httpchain.InterceptorChain
import app.persistence.PersistentDataSource
import app.signing.RequestSigner
import hu.jalbenex.core.R
import java.util.UUID
import okhttp3.Request
import okhttp3.Response

class AuthHeaderInterceptor(
    context: CoreApplication,
    private val sessionManager: PersistentDataSource,
    private val localeProvider: LanguageManager
) : HttpInterceptor {

    private val context: Context = context

    /**
     * Built once, on the first matching request, then reused by every later request.
     */
    private val clientDescription by lazy { DeviceDescription(this)() }

    override fun intercept(chain: InterceptorChain): Response {
        val original: Request = chain.request
        val baseUrl: String = original.a.i

        // Only requests whose baseUrl contains the configured base_url string get these headers
        // and signing; all others proceed unchanged.
        if (baseUrl.contains(context.getString(R.string.base_url))) {
            val headerBuilder: Request.Builder = original.newBuilder()

            headerBuilder.a("appId", context.getString(R.string.app_id))
            headerBuilder.a("platform", "android")
            headerBuilder.a("version", context.resources.getInteger(R.integer.version_number).toString())

            // With no stored token the header is sent as an empty string, not left out.
            val authToken: String = sessionManager.getToken()?.accessToken ?: ""
            headerBuilder.a("Authorization", authToken)
            headerBuilder.a("language", localeProvider.country)

            // A new ID is generated on every intercept call.
            val correlationId: String = UUID.randomUUID().toString()
            headerBuilder.a("X-Correlation-ID", correlationId)
            headerBuilder.a("X-Device-ID", sessionManager.secureStorage.deviceId)
            headerBuilder.a("X-Client-Desc", clientDescription)
            headerBuilder.a("X-Version", context.getString(R.string.app_version))

            // Added only on test-server builds, and only when a test client ID is stored.
            val isTestServer: Boolean = context.resources.getBoolean(R.bool.is_test_server)
            if (isTestServer) {
                sessionManager.testClientID?.let {
                    headerBuilder.a("X-Test-Client-ID", it)
                }
            }

            // Runs after every header is set, so signing sees the complete builder.
            RequestSigner.sign(headerBuilder)
            val request: Request = headerBuilder.build()
            return chain.proceed(request)
        }

        return chain.proceed(original)
    }
}
