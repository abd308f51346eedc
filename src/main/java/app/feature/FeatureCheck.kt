/*
 * Forwards a feature check to FeatureFlags with the caller's context.
 */
package app.feature

import android.content.Context
import app.ui.FeatureFlags
import hu.jalbenex.core.data.network.model.customer.Feature

fun isEnabled(context: Context, feature: Feature): Boolean = FeatureFlags.isEnabled(context, feature)
