package app.auth

import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's strings. A downloaded language file may override any string resource by its name; a
 * string it does not name comes from the app's own resources. An override that is empty hides the
 * text only where the caller asks to hide when empty; elsewhere the app's own string is kept.
 */
object StringResources {
    private val overrides = ConcurrentHashMap<String, String>()

    /** Replaces the overrides with [strings] (resource name to text), as read from a language file. */
    @JvmStatic
    fun setOverrides(strings: Map<String, String>) {
        overrides.clear()
        overrides.putAll(strings)
    }

    /** The string [resId]; empty without a context to read it from. */
    @JvmStatic
    fun getString(@StringRes resId: Int, context: Context?, hideWhenEmpty: Boolean): String {
        if (context == null) return ""
        val override = overrides[context.resources.getResourceEntryName(resId)]
        return when {
            override == null -> context.getString(resId)
            override.isEmpty() && !hideWhenEmpty -> context.getString(resId)
            else -> override
        }
    }

    @JvmStatic
    fun getString(context: Context, @StringRes resId: Int): String = getString(resId, context, false)

    @JvmStatic
    fun getString(@StringRes resId: Int, context: Context?, vararg args: Any?): String = formatString(resId, context, *args)

    @JvmStatic
    fun resolve(@StringRes resId: Int, context: Context, hideWhenEmpty: Boolean): String = getString(resId, context, hideWhenEmpty)

    @JvmStatic
    fun resolveString(@StringRes resId: Int, context: Context, hideWhenEmpty: Boolean): String = getString(resId, context, hideWhenEmpty)

    /** Looks a string up by its resource name; a name the app does not have is returned as it is. */
    @JvmStatic
    fun getStringByName(context: Context, name: String, hideWhenEmpty: Boolean): String {
        val resId = context.resources.getIdentifier(name, "string", context.packageName)
        return if (resId != 0) getString(resId, context, hideWhenEmpty) else overrides[name] ?: name
    }

    @JvmStatic
    fun formatString(@StringRes resId: Int, context: Context?, vararg args: Any?): String =
        String.format(Locale.getDefault(), getString(resId, context, false), *args)

    @JvmStatic
    fun format(@StringRes resId: Int, context: Context, vararg args: Any?): String = formatString(resId, context, *args)

    /** A date format whose pattern is the string [resId]. */
    @JvmStatic
    fun getDateFormat(context: Context, @StringRes resId: Int): SimpleDateFormat =
        SimpleDateFormat(getString(resId, context, false), Locale.getDefault())

    @JvmStatic
    fun dateFormat(context: Context, @StringRes resId: Int): SimpleDateFormat = getDateFormat(context, resId)
}

fun getString(@StringRes resId: Int, context: Context, hideWhenEmpty: Boolean): String =
    StringResources.getString(resId, context, hideWhenEmpty)

fun getFormattedString(@StringRes resId: Int, context: Context, vararg args: Any?): String =
    StringResources.formatString(resId, context, *args)

fun formatString(@StringRes resId: Int, context: Context, vararg args: Any?): String =
    StringResources.formatString(resId, context, *args)

fun getDateFormat(context: Context, @StringRes resId: Int): SimpleDateFormat = StringResources.getDateFormat(context, resId)

fun getDateFormatString(context: Context, @StringRes resId: Int): SimpleDateFormat = StringResources.getDateFormat(context, resId)

fun Context.createDateFormat(@StringRes resId: Int): SimpleDateFormat = StringResources.getDateFormat(this, resId)

fun Fragment.getFormattedString(@StringRes resId: Int, vararg args: Any?): String =
    StringResources.formatString(resId, requireContext(), *args)
