package app.badges

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.mapping.LoyaltyInteractor
import app.api.mapping.ServiceResult
import hu.jalbenex.core.domain.model.loyalty.BadgeItem

/** The member's badges: the last answer of the badges call, which [BadgesReloadCoroutine] fetches. */
class BadgesViewModel(val loyaltyInteractor: LoyaltyInteractor) : ViewModel() {
    val badges = MutableLiveData<ServiceResult<List<BadgeItem>>>()
}
