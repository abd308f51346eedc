package hu.jalbenex.core.ui.dashboard.badge.claimabadge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import hu.jalbenex.core.R
import listeners.ClickHandler

/** Invites the member to claim a badge; the button goes on to the badges. */
class ClaimABadgeDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_claim_a_badge, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.claimABadgeButton).setOnClickListener(ClickHandler(this, 0))
    }
}
