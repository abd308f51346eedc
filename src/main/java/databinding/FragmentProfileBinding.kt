/*
 * Holds the profile layout's list and its two toasts, looked up by id when bind is called on an
 * inflated root.
 */
package databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.common.CoreToast

/** The views of layout fragment_profile. */
class FragmentProfileBinding private constructor(
    private val root: View,
    val profileRecyclerView: RecyclerView,
    val toast: CoreToast,
    val messageToast: CoreToast,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /**
         * toast and messageToast are separate views, found under separate ids.
         */
        fun bind(root: View) = FragmentProfileBinding(
            root,
            root.findViewById(R.id.profileRecyclerView),
            root.findViewById(R.id.toast),
            root.findViewById(R.id.messageToast),
        )
    }
}
