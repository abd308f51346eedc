/*
 * Shows the ways to earn points as a list and closes the screen when its button is tapped. The
 * rows are a mixed list of MenuItem and FuelPriceItem, built in rows(). The CompositeAdapter picks
 * a delegate by each item's class, so every MenuItem uses the menu layout and every FuelPriceItem
 * uses the point layout. The list and the button are set up in onViewCreated, after the layout
 * from onCreateView exists.
 */
package app.zenviza

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.CompositeAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.FuelPriceItem
import outline.OutlineBuilder

/**
 * "How to earn points": a row for each way to earn points, with what it earns, and under fueling a
 * row for each fuel. Its button closes the screen.
 */
class ZenviZaFragment : Fragment() {

    /** One way to earn points; [title] and [subtitle] are string resources, [valueColor] a colour resource. */
    data class MenuItem(
        @StringRes val title: Int,
        @StringRes val subtitle: Int,
        val icon: Drawable?,
        val value: String,
        @ColorRes val valueColor: Int,
        val topMargin: Int,
    )

    /**
     * The layout is inflated without attaching it; the fragment manager adds it to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_how_to_earn_points, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val holder = ZenviZaViewHolder(view)
        /**
         * A RecyclerView lays out no rows until it has a layout manager, so this must be set
         * before the rows appear.
         */
        holder.list.layoutManager = LinearLayoutManager(view.context)
        /**
         * After the items are set, the adapter is told that its data changed, so the list draws
         * all five rows at once.
         */
        holder.list.adapter = CompositeAdapter(
            adapterDelegate<MenuItem, Any>(R.layout.item_how_to_earn_points_menu) { ItemAdapterDelegateBinder(this@ZenviZaFragment)(this) },
            adapterDelegate<FuelPriceItem, Any>(R.layout.item_how_to_earn_points_point) { AdapterDelegateBinder(1)(this) },
        ).apply { items = rows(); notifyDataSetChanged() }
        /**
         * The outline only clips the button's drawing because clipToOutline is set on the next
         * line; without it, the outline would shape just the shadow.
         */
        holder.button.outlineProvider = OutlineBuilder(view.context).also(AdapterDelegateBinder(0))
        holder.button.clipToOutline = true
        /**
         * navigateUp returns to the screen that opened this one.
         */
        holder.button.setOnClickListener { findNavController().navigateUp() }
    }

    /**
     * The order is fixed: index 0 is fueling, 1 and 2 are petrol and diesel under it, then shop
     * (3) and challenges (4), each with a top margin of 16 to set it apart.
     */
    private fun rows(): List<Any> {
        // getDrawable may return null, which is why MenuItem.icon is nullable.
        val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_add_12pt)
        // One per-litre text serves the fueling row and both fuel rows.
        val points = getString(R.string.how_to_earn_points_per_litre)
        return listOf(
            MenuItem(R.string.how_to_earn_points_fueling, R.string.how_to_earn_points_fueling_subtitle, icon,
                points, R.color.tier_text_dark, 0),
            FuelPriceItem(R.drawable.ic_add_12pt, getString(R.string.how_to_earn_points_petrol), points),
            FuelPriceItem(R.drawable.ic_add_12pt, getString(R.string.how_to_earn_points_diesel), points),
            MenuItem(R.string.how_to_earn_points_shop, R.string.how_to_earn_points_shop_subtitle, icon,
                getString(R.string.how_to_earn_points_per_purchase), R.color.tier_text_dark, 16),
            MenuItem(R.string.how_to_earn_points_challenges, R.string.how_to_earn_points_challenges_subtitle, icon,
                getString(R.string.how_to_earn_points_per_challenge), R.color.tier_text_dark, 16),
        )
    }
}
