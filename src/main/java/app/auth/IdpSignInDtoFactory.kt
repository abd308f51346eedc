/*
 * Builds sign-in DTOs from Facebook or Google credentials. Each method pairs the provider's token
 * with its Idp constant and the current language code and leaves the last two fields null.
 */
package app.auth

import android.content.Intent
import com.facebook.AccessToken
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.tasks.Tasks
import hu.jalbenex.core.data.network.model.auth.Idp
import hu.jalbenex.core.data.network.model.auth.IdpSignUpInDto

class IdpSignInDtoFactory(val idpHelper: IdpHelper,
                          val languageManager: LanguageManager) {

    fun facebookSignInDto(): IdpSignUpInDto? {
        val idp = Idp.FACEBOOK
        return AccessToken.getCurrentAccessToken()
            ?.token
            ?.let { IdpSignUpInDto(idp, languageManager.getLanguageCode(), it, null, null) }
    }

    fun googleSignInDto(intent: Intent?) = if (intent != null) {
        val idp = Idp.GOOGLE
        // The !! throws if the intent holds no sign-in result. A failed status becomes a failed
        // task whose result getter throws. Only a null intent or a null ID token yields null.
        val result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent)!!
        (if (result.status.isSuccess && result.signInAccount != null)
            Tasks.forResult(result.signInAccount!!)
        else
            Tasks.forException<GoogleSignInAccount>(ApiExceptionUtil.fromStatus(result.status)))
            .result
            .idToken
            ?.let { IdpSignUpInDto(idp, languageManager.getLanguageCode(), it, null, null) }
    } else {
        null
    }
}
