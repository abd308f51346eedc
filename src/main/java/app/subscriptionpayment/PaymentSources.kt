package app.subscriptionpayment

import android.content.Context
import app.persistence.PersistentDataSource
import app.ui.FeatureFlags
import com.adyen.checkout.components.core.Amount
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.Customer
import hu.jalbenex.core.domain.model.subscription.SubscriptionItem

/** The amount the cards are asked for: the subscription's price, its discounted price first. */
class SubscriptionAmountSource(private val context: Context, private val subscription: () -> SubscriptionItem) {
    fun amount(): Amount = Amount().apply {
        currency = subscription().currency ?: context.getString(R.string.currency_code)
        value = subscription().discountedPrice ?: subscription().price
    }
}

/** The country of the app's settings. */
class CountrySource(private val context: Context) {
    fun countryCode(): String = FeatureFlags.getInstance(context).country
}

/** The signed-in customer, whose name unnamed personal billing addresses get. */
class PersonalInfoSource(private val persistentDataSource: PersistentDataSource) {
    fun personalInformation(): Customer? = persistentDataSource.customer
}
