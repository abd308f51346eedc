/*
 * Rebuilds a survey row from scratch on each bind: the question text, then one checkbox per
 * option, each reporting its tick to the delegate.
 */
package app.survey

import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import hu.jalbenex.core.domain.model.SurveyItem

/** Fills one survey row: the question of [items] at the holder's position, then a box per option. */
class SurveyItemBinding(
    private val holder: AdapterDelegateViewHolder<*>,
    private val items: List<*>,
    private val delegate: SurveyItemDelegate,
) {
    fun bind() {
        val item = items[holder.bindingAdapterPosition] as SurveyItem
        val row = holder.itemView as LinearLayout
        // Clearing first stops a recycled row from keeping an earlier item's views.
        row.removeAllViews()
        row.addView(TextView(row.context).apply { text = item.title })
        item.surveyOptions.forEach { option ->
            row.addView(CheckBox(row.context).apply {
                text = option.title
                isChecked = option.selected
                // The listener reads isChecked after the tap has toggled it, so it passes on the
                // new state.
                setOnClickListener { delegate.onOptionToggled(item.id, option.id, isChecked) }
            })
        }
    }
}
