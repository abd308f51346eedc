/*
 * Applies a newly loaded billing address list to the fueling overview by swapping it into the view
 * model's billing address response and showing the selected address's name.
 */
package app.fueling.nav

import hu.jalbenex.core.domain.model.BillingAddressData
import hu.jalbenex.core.ui.pap.overview.FuelingOverviewFragment

class BillingAddressListHandler(
    private val fragment: FuelingOverviewFragment
) : (List<BillingAddressData>) -> Unit {

    override fun invoke(addressList: List<BillingAddressData>) {
        val viewModel = fragment.viewModel
        // With no response yet, the safe call leaves it null instead of creating one.
        viewModel.billingAddressResponse = viewModel.billingAddressResponse?.copy(billingAddressList = addressList)
        val selectedBillingAddress = viewModel.selectedBillingAddress()
        fragment.binding.nameTextView.text = selectedBillingAddress?.getNameToDisplay()
    }
}
