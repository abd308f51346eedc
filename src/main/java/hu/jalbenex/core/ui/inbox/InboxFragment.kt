/*
 * Shows inbox messages in a swipe-to-refresh list, or an empty view, by rendering states from a
 * UiState view model. Each start puts the view model in the loading state and launches loadInbox,
 * and the states that come back reach render. render toggles the views and builds a new adapter
 * for each content state. The injected managers are passed to the message binder, and swipe
 * gestures go to InboxRefreshListener.
 */
package hu.jalbenex.core.ui.inbox

import inboxstate.InboxContentState
import inboxstate.InboxEmptyState
import inboxstate.InboxHiddenState
import inboxstate.InboxLoadingState
import inboxstate.InboxRefreshListener
import inboxstate.InboxViewState
import inboxstate.UiState

import hu.jalbenex.core.CoreApplication

import app.auth.MarketingCloudManager

import app.analytics.AnalyticsManager

import app.ui.adapter.CompositeAdapter

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import hu.jalbenex.core.domain.model.InboxMessage

import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import component.inject
import extensions.appComponent
import extensions.setBottomNavigationVisible
import extensions.trackScreen

import hu.jalbenex.core.R
import hu.jalbenex.core.databinding.FragmentInboxBinding
import hu.jalbenex.core.domain.model.ScreenName

import fragments.BaseFragment

import viewmodel.ViewModelInjector

import app.offers.ui.InboxMessageBinder
import app.offers.ui.InboxMessageFilter

import javax.inject.Inject

open class InboxFragment :
    BaseFragment<FragmentInboxBinding, InboxViewState, UiState>(FragmentInboxBinding::bind) {

    @get:LayoutRes
    final override val layoutResId = R.layout.fragment_inbox

    // The view model is built by the factory of the application's component
    final override fun createPresenter(): UiState {
        val application = context?.applicationContext as? CoreApplication
        // Fails with IllegalStateException when the context is missing, is not a CoreApplication,
        // or has a null component.
        val factory = application?.component?.viewModelFactory()
            ?: throw IllegalStateException(
                "${ViewModelInjector::class.simpleName} should not be used without an Application that inherits from CoreApplication"
            )
        val provider = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
        val modelClass = UiState::class
        val canonicalName = requireNotNull(modelClass.qualifiedName) {
            "Local and anonymous classes can not be ViewModels"
        }
        // The key is built like the library's default key from the class name, so repeated calls
        // on the same viewModelStore return the stored instance rather than a new one.
        return provider["androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass.java]
    }

    @Inject
    lateinit var marketingCloudManager: MarketingCloudManager

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * The loading state leaves the views as they were. The hidden state hides both views but does
     * not stop the refresh indicator.
     */
    final override fun render(viewState: InboxViewState) = with(binding) {
        when (viewState) {
            InboxHiddenState -> {
                emptyView.isVisible = false
                inboxRecyclerView.isVisible = false
            }
            InboxLoadingState -> Unit
            InboxEmptyState -> {
                emptyView.isVisible = true
                inboxRecyclerView.isVisible = false
                swipeRefresh.isRefreshing = false
            }
            is InboxContentState -> {
                emptyView.isVisible = false
                inboxRecyclerView.isVisible = true
                swipeRefresh.isRefreshing = false

                // A new adapter is built and attached for every content state, so the list is
                // replaced as a whole rather than updated in place.
                inboxRecyclerView.adapter = CompositeAdapter(
                    adapterDelegate<InboxMessage, Any>(
                        layout = R.layout.item_inbox_message,
                        on = InboxMessageFilter,
                        block = InboxMessageBinder(analyticsManager, marketingCloudManager)
                    )
                ).also { it.items = viewState.messages }
            }
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit managers are set before the base
        // class's onCreate runs. render reads them, and reading them while unset would throw.
        injectDependencies()
        super.onCreate(savedInstanceState)
    }

    final override fun onResume() {
        super.onResume()
        trackScreen(ScreenName.INBOX)
    }

    final override fun onStart() {
        super.onStart()
        with(presenter) {
            // The loading state is set before the launch and on every start, so coming back to the
            // fragment reloads the inbox.
            updateState(InboxLoadingState)
            launch { loadInbox() }
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBottomNavigationVisible(true)
        binding.swipeRefresh.setOnRefreshListener(InboxRefreshListener(this))
    }

    private fun injectDependencies() = appComponent().inject(this)
}
