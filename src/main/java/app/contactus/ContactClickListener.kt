/*
 * Handles clicks either for the contact form or for the loyalty card screen. For the form, it
 * checks name, subject and message in that order and stops at the first blank one, showing a toast
 * and putting that field in error. Each field that passes has its error state reset first. Only
 * when all three are filled does it read the inputs and hand them to the fragment's presenter. For
 * the loyalty card screen, it runs a scene transition built from the activity's own fields.
 */
package app.contactus

import android.view.View
import app.databinding.ContactGetInTouchBinding
import app.ui.ContactHelpUtils
import hu.jalbenex.core.controller.loyaltycard.LoyaltyCardActivity
import hu.jalbenex.core.data.network.model.customercare.Subject
import hu.jalbenex.core.ui.contactgetintouch.ContactGetInTouchFragment
import androidx.transition.Scene
import androidx.transition.Transition
import androidx.transition.TransitionManager

// kind 0: contact form submit on ContactGetInTouchFragment; otherwise: LoyaltyCardActivity action
class ContactClickListener(private val kind: Int, private val target: Any) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Kind and target must agree. A mismatched target throws ClassCastException here,
                // and the activity cast below fails the same way.
                val fragment = target as ContactGetInTouchFragment
                ContactHelpUtils.hideKeyboard(fragment)
                // The binding must exist when the click arrives, or the non-null assertion throws
                // NullPointerException.
                val binding = fragment.binding!!
                val name = (binding as ContactGetInTouchBinding).content.nameInput.text
                if (name.isNullOrBlank()) {
                    binding.content.toast.show(2132019970, null, null)
                    binding.content.nameInput.setCoreErrorState(false)
                } else {
                    binding.content.nameInput.resetCoreErrorState()

                    val subjectText = binding.content.subjectInput.text
                    if (subjectText.isNullOrBlank()) {
                        binding.content.toast.show(2132019988, null, null)
                        binding.content.subjectInput.setCoreErrorState(false)
                    } else {
                        binding.content.subjectInput.resetCoreErrorState()

                        val text = binding.content.messageInput.text
                        if (text.isNullOrBlank()) {
                            binding.content.toast.show(2132019969, null, null)
                            binding.content.messageInput.setCoreErrorState(false)
                        } else {
                            binding.content.messageInput.resetCoreErrorState()

                            // The fragment's presenter must be a ContactGetInTouchPresenter, or
                            // this cast throws.
                            val presenter = fragment.presenter as ContactGetInTouchPresenter
                            val email = binding.content.emailInput.text.toString()
                            // Name and message are trimmed, but the email is passed exactly as
                            // typed.
                            val name2 = binding.content.nameInput.text.toString().trim()
                            // The subject is found by comparing the input text with each Subject's
                            // resolved string. If none matches, first throws
                            // NoSuchElementException.
                            val selectedSubject = Subject.values().first { binding.content.subjectInput.text.toString() == ContactHelpUtils.getString(fragment, it.stringResource, false) }
                            val message = binding.content.messageInput.text.toString().trim()

                            presenter.sendMessage(email, name2, selectedSubject, message)
                        }
                    }
                }
            }

            else -> {
                val activity = target as LoyaltyCardActivity
                // The activity's controller serves as the target Scene and its configuration as
                // the Transition; either cast throws if the types differ.
                TransitionManager.go(activity.controller as Scene, activity.configuration as Transition)
            }
        }
    }
}
