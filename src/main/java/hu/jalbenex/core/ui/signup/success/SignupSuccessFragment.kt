/*
 * Inflates the signup-success layout, wires its button to SignupSuccessClickListener and observes
 * the fragment-scoped presenter. The button is disabled only while the state is Sending, and the
 * observer's second callback shows the unknown-error toast. The load starts only when the state is
 * still Initial, so a recreated view that reuses the same presenter does not load twice.
 */
package hu.jalbenex.core.ui.signup.success

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.security.SecureStorage
import extensions.ActivityExtensions
import hu.jalbenex.core.R
import signup.success.SignupSuccessClickListener
import signup.success.SignupSuccessHolder
import signup.success.SignupSuccessLoadLambda
import signup.success.SignupSuccessPresenter
import signup.success.SignupSuccessState

/** Welcomes a new member while the loyalty data loads; its button continues to the main screen. */
class SignupSuccessFragment : Fragment() {

    /**
     * Resolved from the activity on every read, so it may only be used while the fragment is
     * attached, since requireActivity throws otherwise.
     */
    private val component get() = ActivityExtensions.component(requireActivity())
    val secureStorage: SecureStorage get() = component.secureStorage
    val mainIntent: Intent get() = component.mainIntent()

    /**
     * Lazy and scoped to this fragment through the component's factory, so its state outlives a
     * recreated view.
     */
    private val presenter by lazy { ViewModelProvider(this, component.viewModelFactory)[SignupSuccessPresenter::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_signup_success, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val holder = SignupSuccessHolder(view)
        holder.button.setOnClickListener(SignupSuccessClickListener(this, 0))
        // The button state is recomputed on each state change; every state other than Sending
        // re-enables it.
        presenter.observe(viewLifecycleOwner, { state -> holder.button.isEnabled = state != SignupSuccessState.Sending }) {
            holder.toast.showMessage(R.string.alert_unknown_error)
        }
        if (presenter.state == SignupSuccessState.Initial) presenter.launch { SignupSuccessLoadLambda(presenter)() }
    }
}
