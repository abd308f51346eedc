/*
 * Fills the profile header card from the bound Header item: the name, email, avatar, tier badge
 * and employee marker. The casts and lookups run on every bind, so a non-Header item throws
 * ClassCastException.
 */
package app.ui.settings

import hu.jalbenex.core.R
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.adapter.AdapterDelegateScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import hu.jalbenex.core.domain.model.profile.Header

class ProfileHeaderBinder(
    private val nameView: TextView,
    private val holder: AdapterDelegateScope,
    private val emailView: TextView,
    private val employeeView: View,
    private val avatarView: ImageView,
    private val tierView: TextView
) : (List<Any?>) -> Unit {

    override fun invoke(payloads: List<Any?>) {
        val header = holder.item() as Header
        val context = holder.context

        nameView.text = header.profileData.name
        emailView.text = header.profileData.email

        // Glide runs only when a picture URL exists; it shows the placeholder while loading and
        // crops the image to a circle. Without a URL the image view is left unchanged.
        header.profileData.pictureUrl?.let { picture ->
            Glide
                .with(context)
                .load(picture)
                .placeholder(R.drawable.bg_accessory_badge)
                .apply(RequestOptions.circleCropTransform())
                .into(avatarView)
        }
        // With no current tier this block is skipped, leaving the badge's visibility, text and
        // colours as they were.
        header.profileData.currentTier?.let { tier ->
            tierView.apply {
                visibility = View.VISIBLE
                text = tier.getName(context)

                // The tier colours are resource ids resolved through ContextCompat; the badge
                // background is tinted rather than replaced.
                backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, tier.color))
                setTextColor(ContextCompat.getColor(context, tier.textColor))
            }
        }
        employeeView.visibility = if (header.profileData.isEmployee) View.VISIBLE else View.GONE
    }
}
