/*
 * One click listener serves two screens, chosen by the kind fixed at construction, and it casts
 * target to the type that kind expects. A kind and target that don't match throw
 * ClassCastException on click. The share path reads the binding's header, location and grid views,
 * builds plain text from them and hands it to a system chooser.
 */
package app.checkout

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.databinding.PerformanceTestBinding
import hu.jalbenex.core.controller.loyaltycard.LoyaltyCardActivity
import hu.jalbenex.core.ui.performancetest.PerformanceTestFragment

// Kind 0 shares the performance test grid as tab-separated rows of three; any other kind refreshes the LoyaltyCardActivity.
class ShareOrLoyaltyClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = this.target as PerformanceTestFragment
                val header = (fragment.binding!! as PerformanceTestBinding).header.text
                val location = (fragment.binding!! as PerformanceTestBinding).location.text
                // The first line joins the header and location text with no separator between
                // them; "" + turns the CharSequence values into one String.
                val line = mutableListOf<String>("" + header + location)
                val rowValues = mutableListOf<String>()
                val grid = (fragment.binding!! as PerformanceTestBinding).grid
                val childCount = grid.getChildCount()
                for (index in 0 .. childCount -1) {
                    val child = grid.getChildAt(index)
                    // Children that are not TextViews add nothing but don't break the grouping.
                    // Values left over when the loop ends are dropped: seven text cells give two
                    // rows, and the seventh value is lost.
                    if (child is TextView) {
                        rowValues.add(child.getText().toString())
                    }
                    if (rowValues.size == 3) {
                        // Each full group of three becomes one line, with its values separated by
                        // tabs.
                        line.add(rowValues.joinToString("\t"))
                        rowValues.clear()
                    }
                }
                val contents = line.joinToString("\n")
                val intent = Intent("android.intent.action.SEND")
                intent.setType("text/plain")
                intent.putExtra("android.intent.extra.SUBJECT", "network test results")
                intent.putExtra("android.intent.extra.TEXT", contents)
                // Only ActivityNotFoundException is caught, and it shows a toast. requireContext()
                // throws IllegalStateException if the fragment is not attached.
                try {
                    val target = fragment.requireContext()
                    target.startActivity(Intent.createChooser(intent, "Share"))
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(fragment.requireContext(), "No compatible app", Toast.LENGTH_SHORT).show()
                }
                return
            }
            else -> {
                // Any kind other than 0 lands here, so target must be a LoyaltyCardActivity.
                val activity = this.target as LoyaltyCardActivity
                activity.refresh(true)
                return
            }
        }
    }
}
