/*
 * Every fragment and context string lookup here goes to StringResources.getString; the several
 * extension names all give the same result.
 */
package app.ui

import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.auth.StringResources

/** A fragment's strings, with the language file's overrides (see [StringResources]). */
object FragmentStrings {
    /**
     * requireContext throws if the fragment is not attached, so call this only while it is.
     */
    @JvmStatic
    fun resolve(fragment: Fragment, @StringRes resId: Int, hideWhenEmpty: Boolean): String =
        StringResources.getString(resId, fragment.requireContext(), hideWhenEmpty)
}

/**
 * For callers that hold a context rather than a fragment.
 */
fun resolveString(@StringRes resId: Int, context: Context, hideWhenEmpty: Boolean): String =
    StringResources.getString(resId, context, hideWhenEmpty)

fun Fragment.resolveString(@StringRes resId: Int, hideWhenEmpty: Boolean): String =
    FragmentStrings.resolve(this, resId, hideWhenEmpty)

fun Fragment.getRemoteStringFor(@StringRes resId: Int, hideWhenEmpty: Boolean): String =
    FragmentStrings.resolve(this, resId, hideWhenEmpty)

fun Fragment.getLocalizedString(@StringRes resId: Int, hideWhenEmpty: Boolean): String =
    FragmentStrings.resolve(this, resId, hideWhenEmpty)
