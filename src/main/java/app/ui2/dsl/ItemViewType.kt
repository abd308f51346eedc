package app.ui2.dsl

import androidx.annotation.LayoutRes
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder

/** The row type of [layout] for items that [matcher] accepts, set up by [delegate]. */
@Suppress("FunctionName")
fun ItemViewType(
    @LayoutRes layout: Int,
    delegate: (AdapterDelegateViewHolder<Any>) -> Unit,
    matcher: (Any?, List<Any>, Int) -> Boolean,
): AdapterDelegate<List<Any>> = app.ui.adapter.delegate.ItemViewType(layout, matcher, delegate)
