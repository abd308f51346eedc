/*
 * Shows an error message's string resource on the promotions fragment's toast, then refetches
 * offers as a refresh without the retry loading state.
 */
package app.promotions

import hu.jalbenex.core.domain.model.ErrorToastMessage
import hu.jalbenex.core.ui.profile.promotions.PromotionsListFragment

class ErrorToastHandler(private val fragment: PromotionsListFragment) : (ErrorToastMessage) -> Unit {
  override fun invoke(it: ErrorToastMessage) {
    fragment.binding.toast.showWithResources(it.resId, null, null)
    fragment.presenter.fetchOffers(true, false)
  }
}
