/*
 * Builds a CompositeAdapter from two row types, one accepting strings and one accepting ints. It
 * feeds the adapter a mixed list, then creates and binds a holder for each position by hand, as a
 * RecyclerView would. The expected labels show which row type's bind block drew each item.
 */
package app.ui.adapter

import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A list whose rows are drawn by the first row type that accepts the item. */
@RunWith(RobolectricTestRunner::class)
class CompositeAdapterTest {

    /**
     * Each row type inflates the platform's single-text layout, accepts items by the given check
     * and binds the label into that TextView.
     */
    private fun rowType(accepts: (Any?) -> Boolean, label: (Any?) -> String) = ItemViewType(
        android.R.layout.simple_list_item_1,
        { item, _, _ -> accepts(item) },
        { scope -> scope.bind { (scope.itemView as TextView).text = label(scope.item<Any?>()) } },
    )

    @Test
    fun eachItemIsBoundByTheRowTypeThatAcceptsIt() {
        val adapter = CompositeAdapter(
            rowType({ it is String }) { "text $it" },
            rowType({ it is Int }) { "number $it" },
        )
        adapter.items = listOf("a", 7)
        val parent = FrameLayout(ApplicationProvider.getApplicationContext())
        val shown = (0 until adapter.itemCount).map { position ->
            val holder = adapter.createViewHolder(parent, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            (holder.itemView as TextView).text.toString()
        }
        assertEquals(listOf("text a", "number 7"), shown)
    }
}
