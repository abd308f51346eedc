/*
 * Empty-state content for the select-card list. It uses the same card illustration but its own
 * select-card title and message strings.
 */
package hu.jalbenex.core.domain.model.pap.paymentandbilling

import hu.jalbenex.core.R

data object SelectCardEmptyListItem :
    PaymentDetailsEmptyListItem(
        emptyListIllustrationRes = R.drawable.card,
        emptyListTitle = R.string.select_card_empty_list_title,
        emptyListMessage = R.string.select_card_empty_list_message
    )
