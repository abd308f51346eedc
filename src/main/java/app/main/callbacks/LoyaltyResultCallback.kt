/*
 * Reacts to the loyalty screen closing: it clears the pending flags, may show the offline alert,
 * restarts the view model's refresh job and then routes by result code. Code 5002 opens the
 * coupons list, 5001 opens a coupon's details and 5003 opens a subscription's details; any other
 * code only gets the refresh. The detail routes build a bundle holding RewardsData plus a
 * destination bundle, and pass both to navigateToTabDestination on the rewards tab.
 */
package app.main.callbacks

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.main.LoyaltyResultBlock
import hu.jalbenex.core.controller.main.MainActivity
import hu.jalbenex.core.controller.main.MainViewModel
import hu.jalbenex.core.domain.model.subscription.SubscriptionItem
import hu.jalbenex.core.ui.rewards.RewardsData
import java.io.Serializable

/**
 * Handles the result of the loyalty screen and opens the requested rewards destination.
 */
class LoyaltyResultCallback(val activity: MainActivity) : androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val mainActivity = activity
        mainActivity.loyaltyCardPending = false
        // The offline alert is shown only when the connection was lost while the loyalty screen
        // was pending and the LiveData value is exactly false; a null value counts as online.
        if (mainActivity.internetLostWhilePending
            && mainActivity.internetAvailableLiveData.value == false
        ) {
            if (mainActivity.loyaltyCardPending) {
                mainActivity.internetLostWhilePending = true
            } else {
                mainActivity.internetUnavailableAlert.show()
            }
        }
        // Reset on every result, so a later launch does not inherit the lost-connection mark.
        mainActivity.internetLostWhilePending = false

        val rewardsPresenterViewModel: MainViewModel = mainActivity.viewModel
        // Runs for every result code, including unknown ones. The stored job is cancelled first,
        // and the new LoyaltyResultBlock launch replaces it in refreshJob.
        rewardsPresenterViewModel.refreshJob?.cancel(null)
        rewardsPresenterViewModel.refreshJob = rewardsPresenterViewModel.launch(LoyaltyResultBlock(rewardsPresenterViewModel, null))

        val resultIntent = result.data
        when (result.resultCode) {
            5002 -> {
                mainActivity.openRewardsCoupons()
            }
            5001 -> {
                // Without result data nothing is opened, but the refresh above has already
                // started.
                val intent = resultIntent ?: return
                val clickedCouponId: String? = intent.getStringExtra("LOYALTY_CLICKED_COUPON_ID_KEY")
                // A missing coupon id extra means no navigation.
                if (clickedCouponId != null) {
                    // The first bundle gets RewardsData with the coupons start-destination key;
                    // the second gets the coupon id as rewardId with tierReward false.
                    val rewardsData = RewardsData(null, "START_DESTINATION_COUPONS", 0, 23)
                    val rewardsBundle = Bundle()
                    // The type check runs at runtime; if RewardsData were neither Parcelable nor
                    // Serializable, the bundle would stay empty rather than fail.
                    if (Parcelable::class.java.isAssignableFrom(RewardsData::class.java)) {
                        rewardsBundle.putParcelable("rewardsData", rewardsData as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(RewardsData::class.java)) {
                        rewardsBundle.putSerializable("rewardsData", rewardsData as Serializable)
                    }
                    mainActivity.navigateToTabDestination(
                        R.id.actionRewards,
                        R.id.couponDetailsFragment,
                        rewardsBundle,
                        android.os.Bundle().apply { putString("rewardId", clickedCouponId); putBoolean("tierReward", false) }
                    )
                }
            }
            5003 -> {
                val intent = resultIntent ?: return
                // From API 33, reading is delegated to SubscriptionExtraReader. Older versions use
                // getSerializableExtra with a safe cast, which yields null for a missing or
                // wrongly typed extra.
                val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
                    SubscriptionExtraReader.read(intent)
                } else {
                    intent.getSerializableExtra("LOYALTY_CLICKED_SUBSCRIPTION_ID_KEY") as? SubscriptionItem
                }
                // A null subscription skips navigation; a non-null value of another type would
                // fail this cast.
                val clickedSubscription = serializable as SubscriptionItem?
                if (clickedSubscription != null) {
                    val rewardsData = RewardsData(null, "START_DESTINATION_SUBSCRIPTIONS", 0, 23)
                    val rewardsBundle = Bundle()
                    if (Parcelable::class.java.isAssignableFrom(RewardsData::class.java)) {
                        rewardsBundle.putParcelable("rewardsData", rewardsData as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(RewardsData::class.java)) {
                        rewardsBundle.putSerializable("rewardsData", rewardsData as Serializable)
                    }
                    val subscriptionBundle = Bundle()
                    // Unlike rewardsData, the subscription must fit in a bundle: if
                    // SubscriptionItem is neither Parcelable nor Serializable, an
                    // UnsupportedOperationException is thrown before navigating.
                    if (Parcelable::class.java.isAssignableFrom(SubscriptionItem::class.java)) {
                        subscriptionBundle.putParcelable("subscription", clickedSubscription as Parcelable)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(SubscriptionItem::class.java)) {
                            throw UnsupportedOperationException(
                                SubscriptionItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                            )
                        }
                        subscriptionBundle.putSerializable("subscription", clickedSubscription as Serializable)
                    }
                    mainActivity.navigateToTabDestination(
                        R.id.actionRewards,
                        R.id.subscriptionDetailsFragment,
                        rewardsBundle,
                        subscriptionBundle
                    )
                }
            }
            else -> {}
        }
    }
}
