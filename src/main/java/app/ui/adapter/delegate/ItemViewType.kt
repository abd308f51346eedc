package app.ui.adapter.delegate

import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate

/**
 * One row type of a list: rows whose item [matcher] accepts are inflated from [viewType] and set
 * up once by [delegate] on adapterdelegates4's DSL view holder.
 */
@Suppress("FunctionName")
fun ItemViewType(
    @LayoutRes viewType: Int,
    matcher: (Any?, List<Any>, Int) -> Boolean,
    delegate: (AdapterDelegateViewHolder<Any>) -> Unit,
): AdapterDelegate<List<Any>> = adapterDelegate<Any, Any>(
    viewType,
    { item, items, position -> matcher(item, items, position) },
    { parent, layout -> LayoutInflater.from(parent.context).inflate(layout, parent, false) },
) { delegate(this) }

/** The row type that [ItemViewType] builds. */
typealias ItemViewType = AdapterDelegate<List<Any>>
