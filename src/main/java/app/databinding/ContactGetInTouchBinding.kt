/*
 * Wraps the get-in-touch layout. bind finds the four inputs and the toast into a nested Content,
 * and the send button beside it. getRoot hands back the view that was bound.
 */
package app.databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.common.CoreToast
import hu.jalbenex.core.ui.contactgetintouch.ContactInput

/** The views of layout contact_get_in_touch; the form is its content. */
class ContactGetInTouchBinding private constructor(
    private val root: View,
    val content: Content,
    val send: View,
) : ViewBinding {
    /**
     * Returns the view passed to bind, as ViewBinding requires.
     */
    override fun getRoot(): View = root

    /** The form's fields and its toast. */
    class Content(
        val nameInput: ContactInput,
        val emailInput: ContactInput,
        val subjectInput: ContactInput,
        val messageInput: ContactInput,
        val toast: CoreToast,
    )

    companion object {
        /**
         * The constructor is private, so this is the only way to build one; each id is searched
         * for once under root.
         */
        fun bind(root: View) = ContactGetInTouchBinding(
            root,
            Content(
                root.findViewById(R.id.nameInput),
                root.findViewById(R.id.emailInput),
                root.findViewById(R.id.subjectInput),
                root.findViewById(R.id.messageInput),
                root.findViewById(R.id.toast),
            ),
            root.findViewById(R.id.sendMessage),
        )
    }
}
