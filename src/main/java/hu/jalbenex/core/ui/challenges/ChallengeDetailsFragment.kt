/*
 * Builds its layout in code from the member's stored loyalty data. It finds the campaign whose id
 * matches the "challengeId" argument and turns it into a ChallengeItem. For an active item, it
 * adds the title, description, a progress line and a row of stamps. With no data, no match or a
 * non-active item, only the empty padded column is shown.
 */
package hu.jalbenex.core.ui.challenges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.ChallengeItem

/**
 * One challenge of the member, by its "challengeId" argument: its name, description and progress,
 * with a stamp per credit (filled when earned), which is how a punch card shows its progress too.
 */
class ChallengeDetailsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val member = (context.applicationContext as CoreApplication).component().persistentDataSource.loyaltyData
        val campaign = member?.campaigns?.campaigns?.firstOrNull { it.campaignId == requireArguments().getString("challengeId") }
        val challenge = campaign?.let { ChallengeItem.fromCampaign(it).item } as? ChallengeItem.Active
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Padding is in pixels, not dp.
            setPadding(48, 48, 48, 48)
            if (challenge == null) return@apply
            addView(TextView(context).apply { id = R.id.challengeTitle; text = challenge.title; textSize = 20f })
            addView(TextView(context).apply { text = challenge.description })
            addView(TextView(context).apply {
                id = R.id.challengeProgress
                // The completed and required counts fill the text, for example 3 and 5.
                text = getString(R.string.challenge_progress, challenge.completedCredits, challenge.requiredCredits)
            })
            val stamps = LinearLayout(context)
            // One image per credit in a horizontal row: 5 credits with 3 finished give 3 collected
            // stamps and 2 empty ones.
            challenge.credits.forEach { credit ->
                stamps.addView(ImageView(context).apply {
                    setImageResource(if (credit.finished) R.drawable.ic_stamp_collected else R.drawable.ic_stamp_empty)
                })
            }
            addView(stamps)
        }
    }
}
