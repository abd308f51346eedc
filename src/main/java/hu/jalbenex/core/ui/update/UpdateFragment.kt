package hu.jalbenex.core.ui.update

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.loyaltycard.LoyaltyCardActivity
import update.LoyaltyCardClickListener
import update.UpdateViewHolder

/**
 * The mandatory update: the app can't be used until it is updated, but the loyalty card button
 * still opens the card; the action opens the app's store page.
 */
class UpdateFragment : Fragment() {

    val loyaltyCardIntent: Intent get() = Intent(requireContext(), LoyaltyCardActivity::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_update, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val holder = UpdateViewHolder(view)
        holder.fab.setOnClickListener(LoyaltyCardClickListener(this))
        holder.actionButton.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().packageName)))
        }
    }
}
