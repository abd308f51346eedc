/*
 * When a review-info request completes, launches the in-app review flow on the given activity with
 * the returned ReviewInfo; a failed request is ignored.
 */
package app.auth

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

class ReviewFlowCompleteListener(
    private val helper: ReviewManager,
    private val activity: Activity
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            val reviewInfo = task.result
            helper.launchReviewFlow(activity, reviewInfo)
        }
    }
}
