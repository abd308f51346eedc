/*
 * Returns a result that depends on kind. Kind 0 opens the rewards screen from the dashboard and
 * returns Unit, and any other kind looks up the stored payment method whose id equals target.
 */
package app.dashboard

import android.os.Bundle
import android.os.Parcelable
import app.ui.navigateTo
import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import hu.jalbenex.core.ui.dashboard.DashboardFragment
import hu.jalbenex.core.ui.rewards.RewardsData
import java.io.Serializable

class DashboardActionLambda(private val target: Any, private val kind: Int) : (Any?) -> Any? {
	override fun invoke(p1: Any?): Any? {
		when (kind) {
			0 -> {
				(((target as DashboardFragment) as DashboardFragment) as DashboardFragment)
				val rewardsData = RewardsData(startDestinationRoute = "START_DESTINATION_BCM")
				// If RewardsData is neither Parcelable nor Serializable, the bundle stays empty
				// and navigation still goes ahead without rewardsData.
				val bundle = Bundle()
				// Packs the argument the same way generated navigation arguments do.
				if (Parcelable::class.java.isAssignableFrom(RewardsData::class.java)) {
					bundle.putParcelable("rewardsData", rewardsData as Parcelable)
				} else if (Serializable::class.java.isAssignableFrom(RewardsData::class.java)) {
					bundle.putSerializable("rewardsData", rewardsData as Serializable)
				}
				(target as DashboardFragment).navigateTo(2131363102, bundle = bundle)
				return Unit
			}
			else -> {
				// Returns null when the response has no stored methods or when none matches. For
				// example, target "abc" picks the first method whose id is "abc".
				return (p1 as PaymentMethodsApiResponse).storedPaymentMethods?.firstOrNull { it.id == target }
			}
		}
	}
}
