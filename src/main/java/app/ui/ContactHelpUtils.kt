package app.ui

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import hu.jalbenex.core.R

/** Helpers of the contact and profile editing screens. */
object ContactHelpUtils {
    fun getString(fragment: Fragment, @StringRes resId: Int, hideWhenEmpty: Boolean): String =
        FragmentStrings.resolve(fragment, resId, hideWhenEmpty)

    fun hideKeyboard(fragment: Fragment) {
        val view = fragment.view ?: return
        (fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Opens the contact screen, which the profile's graph holds. */
    fun showContactHelp(fragment: Fragment) = fragment.navigateTo(R.id.contactMainFragment)
    /** Shows the message [resId] on [fragment]'s screen. */
    @JvmStatic
    fun showMessage(fragment: Fragment, @StringRes resId: Int) =
        android.widget.Toast.makeText(fragment.requireContext(), resId, android.widget.Toast.LENGTH_LONG).show()

    /** Opens the destination [id] of [fragment]'s graph with [bundle]. */
    @JvmStatic
    fun navigate(fragment: Fragment, @IdRes id: Int, bundle: Bundle?) = fragment.navigateTo(id, bundle)
}
