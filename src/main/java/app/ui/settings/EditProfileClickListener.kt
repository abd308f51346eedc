package app.ui.settings

import android.view.View
import profile.EditProfileHandler

/** Opens the profile editor from the header, with the avatar as the shared element. */
class EditProfileClickListener(private val onEdit: EditProfileHandler, private val avatarView: View) : View.OnClickListener {
    override fun onClick(v: View?) = onEdit(avatarView)
}
