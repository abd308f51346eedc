/*
 * A dialog form that edits or creates a billing address. The checkbox switches between personal
 * fields and company fields. The country list is loaded into a spinner, while a parallel list
 * keeps each country's code. A tax-number lookup can fill the company fields. Save and delete both
 * end in finish, which passes the backend's full address list to the parent under
 * KEY_BILLING_ADDRESSES and closes the dialog. On failure it shows an error and stays open.
 */
package hu.jalbenex.core.ui.profile.paymentandbilling

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import app.api.mapping.ServiceResult
import app.payment.wiring.PaymentBillingDependencies
import app.payment.wiring.saveBillingAddress
import extensions.appComponent
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.payment.BillingAddressResponse
import hu.jalbenex.core.domain.model.BillingAddressData
import kotlinx.coroutines.launch

/**
 * The form of a billing address, a new one or the member's (which it also deletes): a personal
 * address with its name, or a company's, which its tax number looks up; the countries are the
 * backend's. The member's addresses that the save or delete answers go back to the opening screen
 * under [KEY_BILLING_ADDRESSES].
 */
class BillingAddressFormFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_billing_address, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null argument means a new address: no id, no delete button, and not selected.
        val address = requireArguments().getSerializable("address") as BillingAddressData?
        val deps = appComponent().let { PaymentBillingDependencies(it.newPaymentInteractor(), it.customerInteractor) }
        val company = view.findViewById<CheckBox>(R.id.billingAddressCompany)
        val name = view.findViewById<EditText>(R.id.billingAddressName)
        val companyName = view.findViewById<EditText>(R.id.billingAddressCompanyName)
        val taxNumber = view.findViewById<EditText>(R.id.billingAddressTaxNumber)
        val lookup = view.findViewById<View>(R.id.billingAddressLookup)
        val country = view.findViewById<Spinner>(R.id.billingAddressCountry)
        val zipCode = view.findViewById<EditText>(R.id.billingAddressZipCode)
        val city = view.findViewById<EditText>(R.id.billingAddressCity)
        val street = view.findViewById<EditText>(R.id.billingAddressStreet)
        val error = view.findViewById<TextView>(R.id.billingAddressError)
        fun showError(message: Int) = error.run { setText(message); isVisible = true }
        // Every request runs in the view's lifecycle scope and is cancelled when the view is
        // destroyed.
        fun launch(block: suspend () -> Unit) = viewLifecycleOwner.lifecycleScope.launch { block() }

        // The listener is set before isChecked is restored, so a company address switches the
        // visible fields. Setting false on an unchecked box fires nothing and leaves the layout's
        // defaults.
        company.setOnCheckedChangeListener { _, isCompany ->
            name.isVisible = !isCompany
            listOf(companyName, taxNumber, lookup).forEach { it.isVisible = isCompany }
        }
        company.isChecked = address?.isCompany ?: false
        // A null field shows as empty text.
        name.setText(address?.name)
        companyName.setText(address?.companyName)
        taxNumber.setText(address?.taxNumber)
        zipCode.setText(address?.zipCode)
        city.setText(address?.city)
        street.setText(address?.street)

        // This list stays empty until the countries load. Until then countryCode() gives null,
        // since getOrNull returns null for the empty list and for the spinner's position -1.
        var countryCodes = emptyList<String>()
        launch {
            // A failed load or a null body gives an empty list, and null entries are dropped.
            val countries = (deps.paymentInteractor.getBillingCountries() as? ServiceResult.Response)?.body.orEmpty().filterNotNull()
            countryCodes = countries.map { it.countryCode }
            country.adapter = ArrayAdapter(view.context, android.R.layout.simple_spinner_dropdown_item, countries.map { it.name })
            // indexOf gives -1 for a new address or an unlisted country, and coerceAtLeast turns
            // that into 0. For example, codes [A, B] with an address code of C select A.
            country.setSelection(countryCodes.indexOf(address?.countryCode).coerceAtLeast(0))
        }
        // Spinner positions and codes line up because both lists are mapped from the same
        // countries in the same order.
        fun countryCode() = countryCodes.getOrNull(country.selectedItemPosition)

        lookup.setOnClickListener {
            launch {
                // Before the countries load, the lookup sends an empty country code.
                val found = (deps.paymentInteractor.getCompanyInfo(taxNumber.text.toString(), countryCode().orEmpty()) as? ServiceResult.Response)?.body
                    ?: return@launch showError(R.string.billing_address_company_not_found)
                // This clears an error left by an earlier lookup or save.
                error.isVisible = false
                companyName.setText(found.companyName)
                zipCode.setText(found.zipCode)
                city.setText(found.city)
                street.setText(found.address)
            }
        }

        /** Hands the member's addresses that [result] answers back, or says that the change failed. */
        fun finish(result: ServiceResult<BillingAddressResponse?>) {
            // Only a Response with a body closes the dialog. Anything else shows the error, and
            // the form stays open for another try.
            val response = (result as? ServiceResult.Response)?.body ?: return showError(R.string.billing_address_error)
            // The whole response goes into the bundle, and the opening screen reads it back with
            // getSerializable.
            setFragmentResult(KEY_BILLING_ADDRESSES, bundleOf(KEY_BILLING_ADDRESSES to response))
            dismiss()
        }
        view.findViewById<View>(R.id.billingAddressSave).setOnClickListener {
            // Returns the trimmed text, or null when it is empty or when the field belongs to the
            // other kind. For example, the name of a company address is sent as null, whatever the
            // field holds.
            fun EditText.value(shown: Boolean = true) = text.toString().trim().takeIf { shown && it.isNotEmpty() }
            val isCompany = company.isChecked
            // id is null for a new address. isSelected is carried over from the edited address,
            // otherwise it is false.
            val data = BillingAddressData(
                address?.id, name.value(!isCompany), companyName.value(isCompany), taxNumber.value(isCompany), countryCode(),
                city.value(), zipCode.value(), street.value(), isCompany, address?.isSelected ?: false,
            )
            launch { finish(saveBillingAddress(deps, data)) }
        }
        view.findViewById<View>(R.id.billingAddressDelete).apply {
            // The button is hidden without an id, which the !! on the next line relies on.
            isVisible = address?.id != null
            setOnClickListener { launch { finish(deps.paymentInteractor.deleteBillingAddress(address!!.id!!)) } }
        }
    }

    companion object {
        /**
         * The same key names both the fragment result and the bundle entry that holds the
         * response.
         */
        const val KEY_BILLING_ADDRESSES = "KEY_BILLING_ADDRESSES"

        /** The form of [address], or of a new address when it is null. */
        fun newInstance(address: BillingAddressData?) = BillingAddressFormFragment().apply { arguments = bundleOf("address" to address) }
    }
}
