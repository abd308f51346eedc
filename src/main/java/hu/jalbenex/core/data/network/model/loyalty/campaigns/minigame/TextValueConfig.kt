package hu.jalbenex.core.data.network.model.loyalty.campaigns.minigame

import android.content.Context

/** A text run of the Rive file: a fixed text, or the app string named by textKey. */
data class TextValueConfig(val textReference: String, val text: String? = null, val textKey: String? = null) {
    fun resolveValue(context: Context): String {
        val id = textKey?.let { context.resources.getIdentifier(it, "string", context.packageName) } ?: 0
        return if (id != 0) context.getString(id) else text.orEmpty()
    }
}
