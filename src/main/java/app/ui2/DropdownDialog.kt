package app.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import app.auth.StringResources
import hu.jalbenex.core.ui.common.RemoteTextView
import app.ui.ViewExtensions

/**
 * Dropdown dialog for selecting one item from a list.
 */
class DropdownDialog<T>(
    val context: Context,
    @JvmField val items: Array<T>,
    val selectedItem: T?,
    val contentDescriptions: Array<String>?
) {
    /**
     * Read only inside show(), so title and message must be set before calling it.
     */
    @JvmField var title: CharSequence? = null
    @JvmField var message: CharSequence? = null

    /**
     * Renders an item's label; when unset or returning null, the item's string form is used.
     */
    @JvmField var labelProvider: ((T) -> CharSequence?)? = null

    /**
     * Callback invoked with the selected item.
     */
    @JvmField var onItemSelected: ((T) -> Unit)? = null

    /**
     * Builds and shows the dialog.
     *
     * @param inline true to show the space view and leave out the save and cancel buttons.
     */
    @SuppressLint("InflateParams")
    fun show(inline: Boolean) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_dropdown_dialog, null)

        val text = view.findViewById<RemoteTextView>(R.id.text)!!
        text.visibility = if (message != null) View.VISIBLE else View.GONE
        text.text = message

        val list = view.findViewById<ListView>(R.id.list)

        // Single choice mode is what lets setItemChecked below mark exactly one row.
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        // Local copy read by the adapter; rows with no matching entry get no content description.
        val contentDescriptions = contentDescriptions
        // Labels are computed once here; later changes to items or labelProvider don't reach a
        // shown dialog.
        list.adapter = object : ArrayAdapter<CharSequence>(
            context,
            R.layout.item_dropdown,
            items.map { labelProvider?.invoke(it) ?: it.toString() }.toTypedArray()
        ) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val row = super.getView(position, convertView, parent)
                row.contentDescription = contentDescriptions?.getOrNull(position)
                return row
            }
        }

        // indexOf gives -1 when selectedItem is null or not in items, leaving no row checked.
        val selectedIndex = items.indexOf(selectedItem)
        if (selectedIndex >= 0) {
            list.setItemChecked(selectedIndex, true)
        }

        view.findViewById<View>(R.id.space).visibility = if (inline) View.VISIBLE else View.GONE

        val alertDialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setView(view)

        // Only the non-inline dialog gets save and cancel buttons; inline selection happens by
        // tapping a row.
        if (!inline) {
            alertDialog.setPositiveButton(
                StringResources.getString(R.string.dropdown_dialog_save_button, alertDialog.context, false),
                ListItemClickListener(list, selectedIndex, this)
            )
            alertDialog.setNegativeButton(
                StringResources.getString(R.string.dropdown_dialog_cancel_button, alertDialog.context, false),
                DismissClickListener()
            )
        }

        val dialog = alertDialog.show()
        // Attached after show() because the listener needs the dialog instance that show()
        // returns.
        if (inline) {
            ViewExtensions.setOnItemClick(list, DialogItemClickListener(dialog, this))
        }
    }
}
