package app.auth

import android.app.Activity
import app.persistence.PersistentDataSource
import com.google.android.play.core.review.testing.FakeReviewManager
import hu.jalbenex.core.util.ClearRatingsTriggerEvent
import hu.jalbenex.core.util.RateTheAppTrigger
import hu.jalbenex.core.util.RateTheAppTriggerKey

/**
 * Asks for a Play review after a happy moment (a trigger), at most once in RATING_INTERVAL_MS. A
 * trigger without an activity is kept and asked for at the next one; a clearing event drops it.
 * The review comes from the Play review library's FakeReviewManager: the Play Store that shows the
 * real one is not on this host.
 */
class RateTheAppHandler(private val persistentDataSource: PersistentDataSource) {

    fun onTriggerEvent(event: RateTheAppTrigger, activity: Activity?) {
        if (event is ClearRatingsTriggerEvent) {
            persistentDataSource.pendingRateTheAppTriggerKey = null
            return
        }
        val now = System.currentTimeMillis()
        if (now - (persistentDataSource.lastRatingShownDateTime ?: 0L) < RATING_INTERVAL_MS) return
        if (activity == null) {
            persistentDataSource.pendingRateTheAppTriggerKey = RateTheAppTriggerKey(event.key)
            return
        }
        persistentDataSource.pendingRateTheAppTriggerKey = null
        persistentDataSource.lastRatingShownDateTime = now
        val manager = FakeReviewManager(activity)
        manager.requestReviewFlow().addOnCompleteListener(ReviewFlowCompleteListener(manager, activity))
    }

    companion object {
        const val RATING_INTERVAL_MS = 90L * 24 * 60 * 60 * 1000
    }
}
