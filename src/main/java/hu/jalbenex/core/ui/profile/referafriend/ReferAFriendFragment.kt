/*
 * Shows the referral code passed in the arguments and shares an invitation containing it through
 * the system share sheet. A missing code is shown and shared as an empty string.
 */
package hu.jalbenex.core.ui.profile.referafriend

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.BaseFragment
import hu.jalbenex.core.R

/** The member's referral code, which the share button passes on as an invitation through the share sheet. */
class ReferAFriendFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_refer_a_friend, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val referralCode = requireArguments().getString("referralCode").orEmpty()
        view.findViewById<TextView>(R.id.referAFriendCode).text = referralCode
        view.findViewById<View>(R.id.referAFriendShare).setOnClickListener {
            // A plain text ACTION_SEND, so any app that accepts text can receive it. The code is
            // formatted into the invitation string.
            val invitation = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.refer_a_friend_invitation, referralCode))
            // The chooser, titled with the invite string, lets the member pick the app each time.
            startActivity(Intent.createChooser(invitation, getString(R.string.profile_invite_friends)))
        }
    }
}
