/*
 * Inbox view states and the presenter that fills them, starting hidden. loadInbox waits for the
 * Marketing Cloud SDK, copies its messages into InboxMessage values and sets either the empty or
 * the content state. InboxRefreshListener launches that load on the fragment's presenter on every
 * pull to refresh.
 */
package inboxstate

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.auth.MarketingCloudManager
import app.viewmodel.BasePresenter
import hu.jalbenex.core.domain.model.InboxMessage
import hu.jalbenex.core.ui.inbox.InboxFragment
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

sealed interface InboxViewState

/** Nothing is shown yet. */
object InboxHiddenState : InboxViewState

object InboxLoadingState : InboxViewState

object InboxEmptyState : InboxViewState

class InboxContentState(val messages: List<InboxMessage>) : InboxViewState

/** The inbox screen's presenter: it reads the push messages that Marketing Cloud holds. */
class UiState : BasePresenter<InboxViewState>(InboxHiddenState) {

    suspend fun loadInbox() {
        // Suspends until the requestSdk callback delivers the messages, turning the callback into
        // a suspending call.
        val messages = suspendCoroutine { continuation ->
            MarketingCloudManager.requestSdk { manager ->
                continuation.resume(manager.messages.map { InboxMessage(it.id, it.subject, it.url, it.read, it.sendDateUtc) })
            }
        }
        // An empty list gives InboxEmptyState rather than a content state with no rows.
        updateState(if (messages.isEmpty()) InboxEmptyState else InboxContentState(messages))
    }
}

/** Pull to refresh reloads the inbox. */
class InboxRefreshListener(private val fragment: InboxFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.presenter.launch { fragment.presenter.loadInbox() }
    }
}
