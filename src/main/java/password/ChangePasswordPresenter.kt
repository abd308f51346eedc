/*
 * Presenter for the password change screen, starting in Idle. It holds the dependencies that
 * ChangePasswordFlow reads and defines the one-shot events that flow queues.
 */
package password

import app.auth.EncryptionUtil
import app.viewmodel.BasePresenter
import app.viewmodel.UiEvent
import app.analytics.AnalyticsManager

class ChangePasswordPresenter(
    internal val changePasswordPresenter: ChangePasswordUseCases,
    internal val encryptionUtil: EncryptionUtil,
    internal val analyticsManager: AnalyticsManager
) : BasePresenter<UiState>(Idle) {

    internal object PasswordChanged : UiEvent

    internal object InvalidCredentials : UiEvent

    internal object ChangeFailed : UiEvent
}
