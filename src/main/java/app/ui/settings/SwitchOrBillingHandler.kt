/*
 * A two-mode callback chosen by kind. Kind 0 takes a view holder and registers a
 * BiometricsSwitchBinder for its biometrics switch, with source as the handler. Any other kind
 * takes a BillingAddressResponse for a SelectBillingAddressFragment. In that case it shows a
 * please-wait toast, finds the newly added address, refreshes the view model's list, marks only
 * that address as selected and redisplays the addresses.
 */
package app.ui.settings

import hu.jalbenex.core.R
import app.databinding.FragmentSelectBillingAddressBinding
import app.ui.CustomerCareRepository
import app.ui.FragmentStrings
import app.ui.adapter.AdapterDelegateScope
import profile.PaymentChoiceHandler
import com.google.android.material.switchmaterial.SwitchMaterial
import hu.jalbenex.core.data.network.model.payment.BillingAddressResponse
import hu.jalbenex.core.ui.pap.selectbillingaddress.SelectBillingAddressFragment

class SwitchOrBillingHandler(private val kind: Int, private val source: Any) : (Any) -> Unit {
    override fun invoke(p: Any) = when (kind) {
        0 -> {
            val holder = p as AdapterDelegateScope
            val biometricSwitch = holder.findViewById<SwitchMaterial>(R.id.profile_biometrics_switch)

            holder.bind(
                BiometricsSwitchBinder(
                    biometricSwitch,
                    holder,
                    source as PaymentChoiceHandler
                )
            )
        }
        else -> {
            val resource = p as BillingAddressResponse
            val fragment = source as SelectBillingAddressFragment
            // The !! throws NullPointerException if the fragment's binding is null.
            val binding = fragment.binding!! as FragmentSelectBillingAddressBinding
            binding.toast.showMessage(
                FragmentStrings.resolve(fragment, R.string.set_default_billing_address_please_wait, false)
            )

            // Example: view model ids [1, 2] and response ids [1, 2, 5] give 5. If no id or more
            // than one id is new, singleOrNull yields null.
            val selectedIds = resource.billingAddressList.map { it.id }
            // The address whose id was not known before is the newly added one
            val newAddressId = selectedIds
                .minus((fragment.vm() as CustomerCareRepository).addressIdList.toSet())
                .singleOrNull()

            (fragment.vm() as CustomerCareRepository).updateAvailableBillingAddressList(resource.billingAddressList)

            (fragment.vm() as CustomerCareRepository).availableBillingAddressList.forEach {
                // Every entry is reassigned, so any earlier selection is cleared, and nothing is
                // selected when newAddressId is null.
                it.isSelected = it.id == newAddressId
            }
            fragment.displayBillingAddress(resource.billingAddressList)
        }
    }
}
