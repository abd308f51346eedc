/*
 * Models a saved payment card as a list item built from an Adyen stored payment method. The
 * factory copies the id, brand, last four digits and a month/year expiry string out of the Adyen
 * object. It also keeps the Adyen object as a transient field, so Java serialization skips that
 * field. The brand selects the icon, and the two context methods put the digits and the expiry
 * into localized strings.
 */
package hu.jalbenex.core.domain.model.pap.paymentandbilling

import android.content.Context

import ui.PapListItem
import ui.stringResources

import com.adyen.checkout.components.core.StoredPaymentMethod

import hu.jalbenex.core.R

import java.io.Serializable

data class StoredCard(
    val id: String,
    val brand: String,
    val lastFourDigit: String,
    val expiryDate: String,
    val isDefault: Boolean,
    @Transient val storedPaymentMethod: StoredPaymentMethod
) : PapListItem, Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; a copy starts
     * unselected.
     */
    var isSelected: Boolean = false

    companion object {
        /**
         * Every field is force-unwrapped, so a null id, brand, lastFour, expiryMonth or expiryYear
         * throws NullPointerException. isDefault comes from the caller, not Adyen. For example,
         * month "03" and year "2030" give "03/2030".
         */
        fun fromStoredPaymentMethod(
            storedPaymentMethod: StoredPaymentMethod,
            isDefaultParam: Boolean = false
        ): StoredCard {
            return with(storedPaymentMethod) {
                StoredCard(
                    id = id!!,
                    brand = brand!!,
                    lastFourDigit = lastFour!!,
                    expiryDate = "${expiryMonth!!}/${expiryYear!!}",
                    isDefault = isDefaultParam,
                    storedPaymentMethod = storedPaymentMethod
                )
            }
        }
    }

    /**
     * Exact, case-sensitive match on Adyen brand codes: "mc" gives paymentmean_mastercard, while
     * "MC" or any unlisted brand falls back to paymentmean_unknown.
     */
    val brandIcon: Int
        get() {
            return when (brand) {
                "amex" -> R.drawable.paymentmean_amex
                "mc" -> R.drawable.paymentmean_mastercard
                "visa" -> R.drawable.paymentmean_visa
                "maestro" -> R.drawable.paymentmean_maestro
                else -> R.drawable.paymentmean_unknown
            }
        }

    /**
     * Fills the masked-number string resource with the last four digits.
     */
    fun getMaskedCardNumber(context: Context): String = stringResources(
        R.string.card_list_view_item_card_number_masked,
        context,
        lastFourDigit
    )

    /**
     * Puts the stored month/year text into the expiry-date string resource.
     */
    fun getExpiryDate(context: Context): String = stringResources(
        R.string.card_list_view_item_expiry_date_string,
        context,
        expiryDate
    )
}
