/*
 * Acts on a yes/no choice from the profile screen: true navigates with TypeOfPayment.Fueling
 * packed in a bundle under typeOfPayment, while false clears pinStorage and biometricStore and
 * launches applyPinState(false) on the view model.
 */
package profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.fragment.findNavController
import app.viewmodel.launch
import app.navigation.navigateSafely as navigateToDestination
import hu.jalbenex.core.ui.pap.setupflow.util.TypeOfPayment
import hu.jalbenex.core.ui.profile.ProfileFragment
import hu.jalbenex.core.ui.profile.ProfileScreenViewModel
import java.io.Serializable

class PaymentChoiceHandler(private val profile: ProfileFragment) : (Boolean) -> Unit {

    override operator fun invoke(it: Boolean) {
        if (it) {
            val typeOfPayment = TypeOfPayment.Fueling
            val navController = profile.findNavController()
            val bundle = Bundle()
            // Parcelable is checked first, then Serializable; if the type is neither, the handler
            // throws UnsupportedOperationException and never navigates.
            if (Parcelable::class.java.isAssignableFrom(TypeOfPayment::class.java)) {
                bundle.putParcelable("typeOfPayment", typeOfPayment as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(TypeOfPayment::class.java)) {
                    throw UnsupportedOperationException(TypeOfPayment::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                bundle.putSerializable("typeOfPayment", typeOfPayment as Serializable)
            }
            navController.navigateToDestination(2131363350, bundle, null, null)
        } else {
            val viewModel = profile.viewModel() as ProfileScreenViewModel
            with(viewModel) {
                // Both stores are cleared before applyPinState is launched, so the clearing
                // neither waits for that coroutine nor depends on it.
                pinStorage.clear()
                biometricStore.clear()
                launch { applyPinState(false) }
            }

        }
    }

}
