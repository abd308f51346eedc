/*
 * Fixed empty-state content for the billing address list, held by one data object: the
 * location_modified illustration plus the empty-list title and message strings.
 */
package hu.jalbenex.core.domain.model.pap.paymentandbilling

import hu.jalbenex.core.R

data object BillingAddressEmptyListItem :
    PaymentDetailsEmptyListItem(
        emptyListIllustrationRes = R.drawable.location_modified,
        emptyListTitle = R.string.billing_address_empty_list_title,
        emptyListMessage = R.string.billing_address_empty_list_message
    )
