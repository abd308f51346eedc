package passwordreset

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.mapping.PasswordResetInitLambda
import app.api.mapping.PasswordResetRepository
import app.api.mapping.ServiceResult
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.password.NativePasswordResetInitDto
import retrofit2.Response

/** Asks the backend to mail a password-reset token to the given address. */
class PasswordResetViewModel(private val repository: PasswordResetRepository) : ViewModel() {

    /** The address the token went to, once it is sent. */
    val sentTo = MutableLiveData<String?>(null)
    val error = MutableLiveData<Int?>(null)

    @Suppress("UNCHECKED_CAST")
    suspend fun sendResetEmail(email: String) {
        val lambda = PasswordResetInitLambda(repository, NativePasswordResetInitDto(email))
        val result = repository.performServiceCall(false) { lambda() as Response<BaseResponse<Any>> }
        if (result is ServiceResult.Response || result is ServiceResult.NoContent) sentTo.postValue(email)
        else error.postValue(R.string.alert_unknown_error)
    }
}
