package app.ui

import android.widget.Toast
import androidx.fragment.app.Fragment
import hu.jalbenex.core.domain.model.ErrorToastMessage
import timber.log.Timber

/** Shows [message] as a toast over [fragment], logging the error [code] and [reason]. */
fun showErrorToast(fragment: Fragment, code: String, message: ErrorToastMessage, reason: String?) {
    Timber.d("Error %s: %s", code, reason)
    Toast.makeText(fragment.requireContext(), message.resId, Toast.LENGTH_LONG).show()
}
