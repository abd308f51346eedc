/*
 * Callback for a challenge tap, receiving the item, view and position.
 */
package app.offers.ui

import android.view.View
import hu.jalbenex.core.domain.model.ChallengeItem

interface ChallengeClickListener {
    fun onChallengeClick(challenge: ChallengeItem, view: View, position: Int)
}
