/*
 * Groups the context, the interactors, the persistent data source and the biometric helper that
 * the profile code needs into one holder; all are read-only values set at construction, and
 * CustomerLoadLambda reads customerInteractor from it.
 */
package profile

import android.content.Context
import app.auth.BiometricPromptHelper
import app.api.mapping.CustomerInteractor
import app.api.mapping.LoyaltyInteractor
import app.api.mapping.PaymentInteractor
import app.api.mapping.SignOutListener
import app.persistence.PersistentDataSource

class ProfileDependencies(
    val context : Context,
    val logOutInteractor : SignOutListener,
    val customerInteractor: CustomerInteractor,
    val loyaltyInteractor: LoyaltyInteractor,
    val paymentInteractor: PaymentInteractor,
    val persistentDataSource: PersistentDataSource,
    val biometricAuthenticationHelper: BiometricPromptHelper
)
