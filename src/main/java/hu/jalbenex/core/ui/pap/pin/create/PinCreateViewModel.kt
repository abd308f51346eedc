package hu.jalbenex.core.ui.pap.pin.create

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.mapping.PaymentInteractor
import app.api.mapping.ServiceResult
import app.auth.BiometricCrypto
import app.persistence.PersistentDataSource
import kotlinx.coroutines.launch

/** Sets the member's new payment PIN on the backend, hashed with the member's id as the other PIN calls send it. */
class PinCreateViewModel(
    private val paymentInteractor: PaymentInteractor,
    private val persistentDataSource: PersistentDataSource,
) : ViewModel() {

    /** Whether the last PIN was saved. */
    val created = MutableLiveData<Boolean>()

    fun createPin(pin: String) {
        val customerId = persistentDataSource.customerData?.customerId ?: return created.setValue(false)
        viewModelScope.launch {
            val result = paymentInteractor.postResetPin(BiometricCrypto.hashPin(pin, customerId))
            created.value = result is ServiceResult.Response && result.body?.hasPin == true
        }
    }
}
