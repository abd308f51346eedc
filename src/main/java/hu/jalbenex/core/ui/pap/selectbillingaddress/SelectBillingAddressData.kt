package hu.jalbenex.core.ui.pap.selectbillingaddress

import hu.jalbenex.core.domain.model.BillingAddressData
import java.io.Serializable

/** The billing addresses the picker starts from. */
data class SelectBillingAddressData(val billingAddressList: List<BillingAddressData>) : Serializable
