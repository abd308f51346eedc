package app.ui.settings

import android.view.View
import app.ui.adapter.AdapterDelegateScope
import hu.jalbenex.core.domain.model.profile.BaseProfileBlockData
import profile.ProfileBlockClickHandler

/** Hands a tapped menu row's block and view to the profile's click handler. */
class ProfileBlockClickListener(
    private val holder: AdapterDelegateScope,
    private val handler: ProfileBlockClickHandler,
    private val itemView: View,
) : View.OnClickListener {
    override fun onClick(v: View?) = handler(holder.item<BaseProfileBlockData>(), itemView)
}
