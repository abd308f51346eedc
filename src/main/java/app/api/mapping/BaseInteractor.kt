/*
 * Runs Retrofit calls and turns every outcome, including thrown exceptions, into a ServiceResult.
 * performServiceCall invokes the call, logs it and maps 2xx responses directly. Any other status
 * goes to callWithTokenRefresh, which parses the error body and may refresh the token and retry
 * through performServiceCall. Some auth failures end the session by opening onboarding as a fresh
 * task, and all lateinit fields must be injected before any call.
 */
package app.api.mapping

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.auth.PrimarySetting
import app.auth.RateTheAppHandler
import app.auth.SecondarySetting
import app.auth.TokenRefreshUnauthorized
import app.auth.TokenRefresher
import diagnostics.Logger
import crash.CrashReporter
import com.squareup.moshi.JsonDataException
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.onboarding.OnboardingActivity
import hu.jalbenex.core.data.network.model.BaseErrorResponse
import hu.jalbenex.core.util.ClearRatingsTriggerEvent
import hu.jalbenex.core.util.analytics.event.SignOutEvent
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber

abstract class BaseInteractor {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var retroFit: retrofit2.Retrofit

    @Inject
    lateinit var tokenRefreshHelper: dagger.Lazy<TokenRefresher>

    @Inject
    lateinit var rateTheAppHandler: RateTheAppHandler

    @Inject
    lateinit var logOutInteractor: SignOutListener

    @Inject
    lateinit var logger: Logger

    /**
     * Read once, on first access, so context must already be injected by then.
     */
    private val loggingEnabled by lazy { context.resources.getBoolean(R.bool.network_logging_enabled) }

    fun openOnboarding(tokenRefreshFailed: Boolean) {
        // Together these flags clear the existing task and start onboarding in a new one; NEW_TASK
        // also lets startActivity run from a non-Activity context.
        val intent = Intent(context, OnboardingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

        val extras = Bundle().apply {
            putBoolean("EXTRA_KEY_TOKEN_REFRESH_FAILED", tokenRefreshFailed)
        }
        intent.putExtras(extras)
        context.startActivity(intent)
    }

    suspend fun <T> performServiceCall(
        allowLogout: Boolean,
        call: suspend () -> retrofit2.Response<T>
    ): ServiceResult<T> = try {
        val apiResponse = call()

        logRequest(apiResponse)

        // Success means a 2xx status: 204 maps to NoContent, 200 with a body yields Response(200,
        // body), and a 2xx without a body becomes UnknownError.
        if (apiResponse.raw().isSuccessful) {
            when (apiResponse.raw().code) {
                204 -> ServiceResult.NoContent
                else -> apiResponse.body()?.let { body ->
                    ServiceResult.Response(apiResponse.raw().code, body)
                } ?: ServiceResult.UnknownError
            }
        } else {
            callWithTokenRefresh<T>(call, apiResponse, allowLogout)
        }
    } catch (exception: Throwable) {
        // Rethrown so that coroutine cancellation still propagates instead of becoming an error
        // result.
        if (exception is CancellationException) throw exception
        CrashReporter.crashlytics()?.recordException(exception)
        Timber.tag("SERVICECALLTAG").d("Error occurred while performing service call: $exception")

        // Unknown host maps to NoInternet and socket timeout to ConnectionTimeout; everything
        // else, including a JSON mismatch, becomes UnknownError.
        when (exception) {
            is UnknownHostException -> ServiceResult.NoInternet
            is SocketTimeoutException -> ServiceResult.ConnectionTimeout
            is JsonDataException -> {
                logger.log("JsonDataException: ${exception.message}")
                ServiceResult.UnknownError
            }
            else -> ServiceResult.UnknownError
        }
    }

    fun <T> logRequest(apiResponse: retrofit2.Response<T>) {
        // Logs nothing unless the network_logging_enabled resource is true; the correlation id
        // prints as null when the header is absent.
        if (!loggingEnabled) return //early termination

        try {
            val request = apiResponse.raw().request
            val url = request.url
            val correlationId = request.headers["X-Correlation-ID"]

            if (loggingEnabled) {
                logger.log("### Network call ###")
                logger.log("Request url: $url")
                logger.log("Request correlationId: $correlationId\n")
            }
        } catch (e: Exception) {
            when {
                apiResponse.raw().isSuccessful -> Timber.tag("SERVICECALLTAG").e("Failed to print response!")
                else -> Timber.tag("SERVICECALLTAG").e("Failed to print response error!")
            }
        }
    }

    suspend fun <T> callWithTokenRefresh(
        call: suspend () -> retrofit2.Response<T>,
        apiResponse: retrofit2.Response<T>,
        allowLogout: Boolean
    ): ServiceResult<T> {

        // The error body is decoded with Retrofit's converter for BaseErrorResponse. An
        // IOException while parsing leaves errorResponse null, so the result falls back to the raw
        // HTTP message and has no errors list.
        val errorBodyString = apiResponse.errorBody()
        val converter = retroFit.responseBodyConverter<BaseErrorResponse>(
            BaseErrorResponse::class.java,
            emptyArray()
        )

        var errorResponse: BaseErrorResponse? = null

        errorBodyString?.let {
            try {
                errorResponse = converter.convert(errorBodyString)
            } catch (e: IOException) {
                Timber.tag("SERVICECALLTAG").e("Error when parsing error body!")
            }
        }

        // A token refresh is tried only for a 401 whose parsed errors include EXPIRED_TOKEN; a 401
        // without a parsed body goes straight to HttpError.
        if (apiResponse.raw().code == 401 && errorResponse != null) {
            val errors = errorResponse!!.errors

            val expiredTokenError = errors?.find { it.errorCode == "EXPIRED_TOKEN" }

            if (expiredTokenError != null) {
                val tokenRefreshResult = tokenRefreshHelper.get().refreshToken()
                when (tokenRefreshResult) {

                    // The original call is repeated through performServiceCall, so its outcome is
                    // mapped like a fresh call.
                    PrimarySetting -> return performServiceCall(allowLogout, call)
                    SecondarySetting -> return ServiceResult.UnknownError
                    // After onboarding opens, this branch falls through, so the caller still
                    // receives the 401 HttpError.
                    TokenRefreshUnauthorized -> {
                        rateTheAppHandler.onTriggerEvent(ClearRatingsTriggerEvent.TOKEN_EXPIRED, null)
                        openOnboarding(true)
                    }
                }
            }
        }

        // A 412 signs the user out and opens onboarding only when allowLogout is set; otherwise it
        // just returns HttpError(412, ...).
        if (apiResponse.raw().code == 412 && allowLogout) {
            logOutInteractor.onSignOut(SignOutEvent.Location.deactivated)
            openOnboarding(false)
        }

        Timber.d("Network interactor error: $apiResponse")

        return ServiceResult.HttpError(
            code = apiResponse.raw().code,
            message = errorResponse?.message ?: apiResponse.raw().message,
            errors = errorResponse?.errors
        )
    }
}
