package hu.jalbenex.core.domain.model.pap.paymentandbilling

import app.auth.ListItem

/** The empty-state row of a payment details list. */
open class PaymentDetailsEmptyListItem(
    val emptyListIllustrationRes: Int,
    val emptyListTitle: Int,
    val emptyListMessage: Int
) : ListItem {
    val iconResource: Int get() = emptyListIllustrationRes
    val titleResource: Int get() = emptyListTitle
    val instructionResource: Int get() = emptyListMessage
}

/** The section title row of a payment details list. */
open class PaymentDetailsHeader(val header: Int) : ListItem {
    val titleResource: Int get() = header
}

/** The row shown when a payment details list could not be loaded. */
open class LoadingError(val errorMessage: Int) : ListItem

/** A button row of a payment details list. */
open class PaymentDetailsButton(val actionButtonText: Int, val onActionClicked: () -> Unit) : ListItem
