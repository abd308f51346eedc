package app.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.mapping.PaymentInteractor
import app.api.mapping.ServiceResult
import app.viewmodel.launch
import hu.jalbenex.core.domain.model.BillingAddressData

/** The view model of the billing address picker: the member's addresses and which is picked. */
class CustomerCareRepository(private val paymentInteractor: PaymentInteractor) : ViewModel() {

    var availableBillingAddressList: List<BillingAddressData> = emptyList()
        private set

    /** The ids of the addresses known before the last change. */
    val addressIdList: List<String?> get() = availableBillingAddressList.map { it.id }

    /** The addresses to show, once loaded. */
    val addresses = MutableLiveData<List<BillingAddressData>>()

    fun updateAvailableBillingAddressList(list: List<BillingAddressData>) {
        availableBillingAddressList = list
    }

    fun load() = launch {
        (paymentInteractor.getBillingAddressList() as? ServiceResult.Response)?.body?.let {
            updateAvailableBillingAddressList(it.billingAddressList)
            addresses.value = it.billingAddressList
        }
    }

    fun select(address: BillingAddressData) {
        availableBillingAddressList.forEach { it.isSelected = it == address }
        addresses.value = availableBillingAddressList
    }
}
