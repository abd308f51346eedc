/*
 * Turns a DayNightMode into its display label through its string resource and the holder's
 * context; other types throw ClassCastException.
 */
package app.ui.settings

import app.auth.StringResources
import app.ui.adapter.AdapterDelegateScope
import hu.jalbenex.core.data.network.model.DayNightMode

class ThemeLabelMapper(private val holder: AdapterDelegateScope) : (Any) -> String {
    override fun invoke(value: Any): String {
        return StringResources.resolve((value as DayNightMode).stringResource, holder.context, false)
    }
}
