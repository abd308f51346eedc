/*
 * Fills a station contacts card from StationInfoContacts. Company name, address and city are
 * always set. The phone, the international phone and the email are each shown together with their
 * label, or both are hidden. Each optional field sets visibility in both branches, so a reused row
 * never keeps another item's state. Phone numbers become clickable through makePhoneClickable, and
 * the email gets an EmailClickListener.
 */
package app.offers.ui

import android.view.View
import android.widget.TextView
import app.ui.EmailClickListener
import app.ui.makePhoneClickable
import hu.jalbenex.core.domain.model.StationInfoContacts
import clicks.setOnClick
import adapters.AdapterDelegateScope

internal class StationContactsBinder(
	private val companyNameView: TextView,
	private val contactsSource: AdapterDelegateScope<StationInfoContacts>,
	private val addressView: TextView,
	private val cityView: TextView,
	private val phoneView: TextView,
	private val phoneLabelView: TextView,
	private val internationalPhoneView: TextView,
	private val internationalPhoneLabelView: TextView,
	private val emailView: TextView,
	private val emailLabelView: TextView
) : Function1<List<Any>, Unit> {

	override fun invoke(payloads: List<Any>) {
		companyNameView.text = contactsSource.item.companyName
		addressView.text = contactsSource.item.address
		cityView.text = contactsSource.item.city

		// A null value and the placeholder "-" are treated alike: the label and the value are both
		// hidden, and the old text stays in the view but is not visible.
		if (contactsSource.item.phoneNumber == null || contactsSource.item.phoneNumber == "-") {
			phoneLabelView.visibility = View.GONE
			phoneView.visibility = View.GONE
		} else {
			phoneLabelView.visibility = View.VISIBLE
			phoneView.visibility = View.VISIBLE
			phoneView.text = contactsSource.item.phoneNumber
			phoneView.makePhoneClickable()
		}

		// Same null-or-dash rule as the phone number; any other string, even an empty one, is
		// shown and made clickable.
		if (contactsSource.item.internationalPhoneNumber == null || contactsSource.item.internationalPhoneNumber == "-") {
			internationalPhoneLabelView.visibility = View.GONE
			internationalPhoneView.visibility = View.GONE
		} else {
			internationalPhoneLabelView.visibility = View.VISIBLE
			internationalPhoneView.visibility = View.VISIBLE
			internationalPhoneView.text = contactsSource.item.internationalPhoneNumber
			internationalPhoneView.makePhoneClickable()
		}

		if (contactsSource.item.email == null || contactsSource.item.email == "-") {
			emailLabelView.visibility = View.GONE
			emailView.visibility = View.GONE
		} else {
			emailLabelView.visibility = View.VISIBLE
			emailView.visibility = View.VISIBLE
			emailView.text = contactsSource.item.email
			emailView.setOnClick(
				EmailClickListener(emailView)
			)
		}
	}
}
