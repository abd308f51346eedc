/*
 * Presenter for the partner offer screen that starts in IdleState. It exposes the promo-code
 * repository and persistent storage to the click listeners, which drive its state.
 */
package calvaro

import app.persistence.PersistentDataSource
import app.viewmodel.BasePresenter
import app.viewmodel.UiEvent

class CalvaRoPresenter(val presenter: PartnerOfferRepository, val persistentDataSource: PersistentDataSource) :
    BasePresenter<CustomerCareRepository>(IdleState) {
    object Loading : UiEvent
    data class SendError(val stringResId: Int) : UiEvent

    /**
     * Null until something assigns them.
     */
    var widthFactor: Float? = null
    var heightFactor: Float? = null
}
