/*
 * Sets an outline builder's corner radius to the size_4dp dimension, read in pixels from the
 * holder's resources on every call.
 */
package app.dashboard2

import adapters.AdapterDelegateScope
import outline.OutlineBuilder
import hu.jalbenex.core.R

internal class OutlineProviderBinder(
  private val holder: AdapterDelegateScope<*>
): (OutlineBuilder) -> Unit {

  override fun invoke(builder: OutlineBuilder) {
    val cornerRadius = holder.context.resources.getDimensionPixelSize(R.dimen.size_4dp)
    // coerceAtLeast(0) keeps the radius from being negative.
    builder.cornerRadius = cornerRadius.coerceAtLeast(0)
  }
}
