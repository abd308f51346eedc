/*
 * Empty-state content for the card list: the card illustration with the card-details empty-list
 * title and message.
 */
package hu.jalbenex.core.domain.model.pap.paymentandbilling

import hu.jalbenex.core.R

data object CardEmptyListItem :
    PaymentDetailsEmptyListItem(
        emptyListIllustrationRes = R.drawable.card,
        emptyListTitle = R.string.card_details_empty_list_title,
        emptyListMessage = R.string.card_details_empty_list_message
    )
