/*
 * Returns the DimensionUtils.dpToPx result for 10f with the fragment's resources, wrapped in
 * ResourceValueHolder; the value is computed again on every call.
 */
package app.checkout

import app.ui.DimensionUtils
import app.values.ResourceValueHolder
import hu.jalbenex.core.ui.performancetest.PerformanceTestFragment

class TenDpValueSupplier(private val fragment: PerformanceTestFragment) : () -> Any? {
    override fun invoke() = ResourceValueHolder.of(DimensionUtils.dpToPx(fragment.resources, 10f))
}
