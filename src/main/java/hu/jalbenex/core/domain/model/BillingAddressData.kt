package hu.jalbenex.core.domain.model

import java.io.Serializable

/** A billing address of the customer: personal, or a company's with its tax number. */
data class BillingAddressData(
    val id: String? = null,
    var name: String? = null,
    val companyName: String? = null,
    val taxNumber: String? = null,
    val countryCode: String? = null,
    val city: String? = null,
    val zipCode: String? = null,
    val street: String? = null,
    val isCompany: Boolean = false,
    var isSelected: Boolean = false
) : Serializable {
    fun getNameToDisplay(): String = (if (isCompany) companyName else name).orEmpty()
}
