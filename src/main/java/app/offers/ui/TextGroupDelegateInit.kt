/*
 * Prepares a station contacts row typed to StationInfoContacts. It finds the station name, street
 * and city fields, plus label and value text pairs for phone, iPhoneNumber and email. It then
 * registers a StationContactsBinder that holds all of these views for each bind.
 */
package app.offers.ui

import android.widget.TextView
import adapters.AdapterDelegateScope
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.StationInfoContacts

class TextGroupDelegateInit : ((AdapterDelegateScope<StationInfoContacts>) -> Unit) {
    override fun invoke(p1: AdapterDelegateScope<StationInfoContacts>) {
        val stationNameField = p1.findViewById<TextView>(R.id.stationNameField)
        val streetNameField = p1.findViewById<TextView>(R.id.streetNameField)
        val cityNameField = p1.findViewById<TextView>(R.id.cityNameField)
        val phoneNumberLabelField = p1.findViewById<TextView>(R.id.phoneNumberLabelField)
        val phoneNumberTextField = p1.findViewById<TextView>(R.id.phoneNumberTextField)
        val iPhoneNumberLabelField = p1.findViewById<TextView>(R.id.iPhoneNumberLabelField)
        val iphoneTextField = p1.findViewById<TextView>(R.id.iPhoneNumberTextField)
        val emailLabelField = p1.findViewById<TextView>(R.id.emailLabelField)
        val emailTextField = p1.findViewById<TextView>(R.id.emailTextField)
        // The holder is passed second, and each value field comes before its label, so the
        // binder's parameter order must match this sequence.
        p1.bind(
            StationContactsBinder(
                stationNameField,
                p1,
                streetNameField,
                cityNameField,
                phoneNumberTextField,
                phoneNumberLabelField,
                iphoneTextField,
                iPhoneNumberLabelField,
                emailTextField,
                emailLabelField,
            ),
        )
    }
}
