package app.ui

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/** Helpers of the contact and profile editing screens. */
object ContactHelpUtils {
    fun getString(fragment: Fragment, @StringRes resId: Int, hideWhenEmpty: Boolean): String =
        FragmentStrings.resolve(fragment, resId, hideWhenEmpty)
}
