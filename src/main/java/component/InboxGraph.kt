package component

import androidx.lifecycle.ViewModel
import hu.jalbenex.core.ui.inbox.InboxFragment
import inboxstate.UiState
import javax.inject.Provider

/** The inbox screens' view models, served by the component's view model factory. */
internal fun CoreComponent.inboxViewModels(): Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf(
    UiState::class.java to Provider { UiState() },
)

fun CoreComponent.inject(fragment: InboxFragment) {
    fragment.marketingCloudManager = marketingCloudManager
    fragment.analyticsManager = analyticsManager
}
