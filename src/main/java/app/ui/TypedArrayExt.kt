/*
 * Helpers for reading text attributes. One returns a string attribute resolved through
 * StringResources when it points to a resource, and otherwise the raw string. The other reads
 * android:text from an AttributeSet and passes its resource id to a binder.
 */
package app.ui

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import app.auth.StringResources
import logging.AppLog

internal fun TypedArray.getStringOrResource(index: Int, view: View): String? {
    val stringId = getResourceId(index, 0)
    // In the layout editor preview, or for a literal string where the id is 0, the plain
    // TypedArray string is returned.
    return if (view.isInEditMode || stringId == 0) {
        getString(index)
    } else {
        val context = view.context
        StringResources.resolveString(stringId, context, false)
    }
}

internal fun AttributeSet?.readTextAttribute(context: Context, hideWhenEmpty: Boolean = false, binder: (Int) -> Unit) {
    // Only android:text is requested, so it sits at index 0.
    val ar = context.obtainStyledAttributes(this, intArrayOf(android.R.attr.text), 0, 0)

    try {
        val idx = ar.getIndex(0)
        val id = ar.getResourceId(idx, 0)
        // Literal text without a resource id does not reach the binder.
        if (id != 0) {
            binder(id)
        }
    } catch (ex: Exception) {
        AppLog.e(ex)
    } finally {
        ar.recycle()
    }
}
