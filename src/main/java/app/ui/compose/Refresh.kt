/*
 * Wraps content in a Material 3 pull-to-refresh box whose refresh callback is throttled. A pull
 * reaches onRefresh only if the interval has passed since the last accepted one; otherwise the
 * indicator is animated away. The caller owns both the refreshing flag and the state.
 */
package app.ui.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The default interval reads an integer resource in seconds and converts it to milliseconds.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RefreshScreen(
    onRefresh: () -> Unit,
    refreshing: Boolean,
    modifier: Modifier = Modifier,
    interval: Long = LocalContext.current.resources.getInteger(R.integer.auto_refresh_interval) * 1000L,
    state: PullToRefreshState,
    scope: CoroutineScope = rememberCoroutineScope(),
    content: @Composable BoxScope.() -> Unit
) {
    // Time of the last refresh that was let through
    val lastRefresh = remember { mutableLongStateOf(0L) }
    // Lets a refresh through at most once per interval, otherwise hides the indicator again
    val throttledRefresh: () -> Unit = remember(interval, onRefresh, scope, state) {
        {
            val now = System.currentTimeMillis()
            // lastRefresh starts at 0, so the first pull passes. With a 30000 ms interval, a pull
            // 10000 ms after the last accepted one gives 10000 < 30000 and is refused.
            if (now - lastRefresh.longValue >= interval) {
                // The time is stored before onRefresh runs, so a pull arriving during that refresh
                // is throttled too.
                lastRefresh.longValue = now
                onRefresh()
            } else {
                // A refused pull never changes refreshing, so the indicator has to be hidden here
                // or it would stay pulled out.
                scope.launch { state.animateToHidden() }
            }
        }
    }
    PullToRefreshBox(
        isRefreshing = refreshing,
        onRefresh = throttledRefresh,
        modifier = modifier,
        state = state,
        indicator = {
            PullToRefreshDefaults.Indicator(
                state = state,
                isRefreshing = refreshing,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        },
        content = content,
    )
}
