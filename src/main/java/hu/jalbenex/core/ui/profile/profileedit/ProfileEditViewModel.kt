package hu.jalbenex.core.ui.profile.profileedit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.mapping.CustomerInteractor
import app.api.mapping.ServiceResult
import app.viewmodel.launch
import hu.jalbenex.core.data.network.model.customer.CustomerResponse
import hu.jalbenex.core.data.network.model.customer.PatchCustomerProfileRequest

/** Loads the member's details into the editor and saves what was changed. */
class ProfileEditViewModel(private val customerInteractor: CustomerInteractor) : ViewModel() {

    val customer = MutableLiveData<CustomerResponse>()

    /** True once saved, false when the save failed. */
    val saved = MutableLiveData<Boolean>()

    fun load() = launch {
        (customerInteractor.getCustomer() as? ServiceResult.Response)?.let { customer.value = it.body }
    }

    fun save(request: PatchCustomerProfileRequest) = launch {
        saved.value = customerInteractor.patchCustomerProfile(request) is ServiceResult.Response
    }
}
