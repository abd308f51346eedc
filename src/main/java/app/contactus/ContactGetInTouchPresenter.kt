/*
 * Sends a contact message in a coroutine and moves the UI state from Sending to either Sent or
 * back to Idle. The service call runs on IoDispatcher through the customer care interactor held by
 * the injected ContactMessagePresenter. The result type decides the next state: success also logs
 * a message_sent analytics event, and failure restores Idle and then queues ShowErrorEffect.
 */
package app.contactus

import android.annotation.SuppressLint
import android.content.Context
import app.analytics.AnalyticsManager
import app.api.mapping.CustomerCarePostLambda
import app.api.mapping.ServiceResult
import app.persistence.PersistentDataSource
import app.viewmodel.BasePresenter
import app.viewmodel.IoDispatcher
import app.viewmodel.UiEvent
import hu.jalbenex.core.data.network.model.customercare.Subject
import kotlinx.coroutines.withContext

@SuppressLint("StaticFieldLeak")
class ContactGetInTouchPresenter(private val context: Context, private val contactGetInTouchPresenter: ContactMessagePresenter, private val persistentDataSource: PersistentDataSource, private val analyticsManager: AnalyticsManager) : BasePresenter<UiState>(initialState = IdleState) {

    fun sendMessage(email: String, name: String, subject: Subject, message: String) {
        launch {
            updateState(SendingState)

            // When no customer is stored, contactKey is null and is passed on as null.
            val contactKey = persistentDataSource.customer?.contactKey
            val result = withContext(IoDispatcher) {
                val interactor = contactGetInTouchPresenter.customerCareInteractor
                // The name goes as first and last name, split at its first space.
                interactor.performServiceCall(true, CustomerCarePostLambda(interactor, contactKey, name.substringBefore(' '), name.substringAfter(' ', ""), subject, message))
            }

            // Any result other than ServiceResult.Response counts as a failure.
            if (result is ServiceResult.Response) {
                analyticsManager.logEvent("message_sent", null)
                updateState(SentState)
            } else {
                updateState(IdleState)
                postQueuedEvent(ShowErrorEffect)
            }
        }
    }

    object ShowErrorEffect : UiEvent

}
