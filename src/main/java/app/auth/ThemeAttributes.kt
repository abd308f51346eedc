/*
 * Resolves a theme attribute, following references, to a resource id, which stays 0 for a missing
 * attribute or a plain value.
 */
package app.auth

import android.content.Context
import android.util.TypedValue

/**
 * Theme attribute resolution utilities.
 */
object ThemeAttributes {

    fun resolveAttributeResourceId(context: Context, attr: Int): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attr, typedValue, true)
        return typedValue.resourceId
    }
}
