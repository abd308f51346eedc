/*
 * Shows the contact form from its layout and hands the send tap to ContactClickListener, while the
 * presenter's states and one-off effects drive the view. The send button is disabled while a send
 * is in progress. A sent state closes the screen, and the error effect shows a failure toast. The
 * binding lives only between onViewCreated and onDestroyView.
 */
package hu.jalbenex.core.ui.contactgetintouch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.contactus.ContactClickListener
import app.contactus.ContactGetInTouchPresenter
import app.contactus.SendingState
import app.contactus.SentState
import app.databinding.ContactGetInTouchBinding
import app.ui.BaseFragment
import extensions.appComponent
import hu.jalbenex.core.R

/** The contact form: name, e-mail, subject and message, sent to customer care. */
class ContactGetInTouchFragment : BaseFragment() {

    /**
     * Null outside the view's lifetime; other code can read it, but only this class sets it.
     */
    var binding: ContactGetInTouchBinding? = null
        private set

    val presenter: ContactGetInTouchPresenter by lazy {
        ViewModelProvider(this, appComponent().viewModelFactory())[ContactGetInTouchPresenter::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.contact_get_in_touch, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The lambdas below capture this local binding, not the property.
        val binding = ContactGetInTouchBinding.bind(view).also { binding = it }
        binding.send.setOnClickListener(ContactClickListener(0, this))
        presenter.observe(viewLifecycleOwner, { state ->
            binding.send.isEnabled = state != SendingState
            if (state == SentState) findNavController().popBackStack()
        }) {
            if (it == ContactGetInTouchPresenter.ShowErrorEffect) binding.content.toast.showWithResources(R.string.contact_send_failed, null, null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no bindings of the destroyed view.
        binding = null
    }
}
