package app.rewards2

import app.viewmodel.launch
import hu.jalbenex.core.data.network.model.loyalty.OfferType
import hu.jalbenex.core.ui.rewards.RewardsViewModel

/**
 * Coroutine az OfferType kiválasztásának a megcserélésére a listában.
 */
suspend fun toggleOfferType(viewModel: RewardsViewModel, offerType: OfferType) {
    // Ha a típus már ki van választva, kivesszük, különben hozzáadjuk
    val list = viewModel.offerTypes.value.toMutableList()
    // Toggling goes by membership. A type is added at most once per call, and remove drops its
    // first occurrence.
    if (offerType in viewModel.offerTypes.value) {
        list.remove(offerType)
    } else {
        list.add(offerType)
    }
    viewModel.offerTypes.value = list
    viewModel.launch {
        // Both lists are rebuilt after the new selection is assigned.
        viewModel.loyaltyList.value = viewModel.toItems(viewModel.loyaltyItems)
        viewModel.partnerList.value = viewModel.toItems(viewModel.partnerItems)
    }
}
