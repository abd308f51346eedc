/*
 * Shows the error screen: the text of the ErrorType passed under the "errorType" argument, and a
 * back control that pops the navigation back stack.
 */
package hu.jalbenex.core.ui.errorhandling

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import hu.jalbenex.core.R

/** The error screen: the message of its errorType argument, and a way back. */
class ErrorFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_error, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The "errorType" argument must be present and hold an ErrorType; if it is missing,
        // requireArguments or the non-null assertion throws.
        val type = BundleCompat.getSerializable(requireArguments(), "errorType", ErrorType::class.java)!!
        view.findViewById<TextView>(R.id.errorMessage).setText(type.message)
        view.findViewById<View>(R.id.errorBack).setOnClickListener { findNavController().popBackStack() }
    }
}
