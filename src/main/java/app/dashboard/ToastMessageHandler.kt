/*
 * Sends a ToastMessage to the fragment's success or error toast according to its subtype. Any
 * other subtype falls through the when and shows nothing.
 */
package app.dashboard

import hu.jalbenex.core.domain.model.ErrorToastMessage
import hu.jalbenex.core.domain.model.SuccessToastMessage
import hu.jalbenex.core.domain.model.ToastMessage
import hu.jalbenex.core.ui.dashboard.DashboardFragment

class ToastMessageHandler(private val fragment: DashboardFragment) : (ToastMessage) -> Unit {
	override fun invoke(it: ToastMessage) {
		when (it) {
			is SuccessToastMessage -> {
				fragment.showSuccessToast(it.resId)
			}
			is ErrorToastMessage -> {
				fragment.showErrorToast(it.resId)
			}
		}
	}
}
