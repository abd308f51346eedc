/*
 * Holds the Moshi instance, context and language manager, and builds the IdpRegisterUserDto JSON
 * adapter on first use through IdpRegisterUserProvider, which receives this helper.
 */
package app.auth

import android.content.Context
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import hu.jalbenex.core.data.network.model.auth.IdpRegisterUserDto

class IdpHelper(val moshi: Moshi,
                val context: Context,
                val languageManager: LanguageManager) {
    val jsonAdapter: Lazy<JsonAdapter<IdpRegisterUserDto>> = lazy(IdpRegisterUserProvider(this))
}
