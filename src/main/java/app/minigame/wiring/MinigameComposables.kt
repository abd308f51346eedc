/*
 * Exposes the shared animated-visibility content, a centered text block defined in
 * VisibilityContentLambda.
 */
package app.minigame.wiring

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

val visibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = VisibilityContentLambda.instance
