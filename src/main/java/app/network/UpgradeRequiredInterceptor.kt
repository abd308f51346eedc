/*
 * OkHttp interceptor that forwards every request unchanged and checks the response status. On 426,
 * it launches the onboarding activity in a new, cleared task with a mandatory-update extra. The
 * response is returned in every case, so callers still receive the 426 itself.
 */
package app.network

import android.content.Context
import android.content.Intent
import android.os.Bundle
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.controller.onboarding.OnboardingActivity
import okhttp3.Interceptor
import okhttp3.Response

class UpgradeRequiredInterceptor(context: CoreApplication) : Interceptor {

    private val context: Context = context

    override fun intercept(chain: Interceptor.Chain): Response {
        val response: Response = chain.proceed(chain.request())

        // 426 Upgrade Required: restart onboarding in mandatory update mode
        if (response.code == 426) {
            // The application context has no activity task, so NEW_TASK is required, and
            // CLEAR_TASK with it removes existing activities so onboarding stands alone.
            with(context) {
                startActivity(Intent(this, OnboardingActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    putExtras(Bundle().apply {
                        putBoolean("EXTRA_KEY_MANDATORY_UPDATE", true)
                    })
                })
            }
        }

        return response
    }
}
