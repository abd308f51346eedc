/*
 * On click, opens a DropdownDialog over items, seeded with the dropdown's current text and titled
 * with title, and shows it with dismissOnSelect.
 */
package app.ui2

import android.view.View
import hu.jalbenex.core.ui.common.CoreDropdown

class DropdownClickListener(
    private val dropdown: CoreDropdown,
    private val items: Array<CharSequence>,
    private val title: CharSequence,
    private val dismissOnSelect: Boolean,
    private val onSelected: (CharSequence?) -> Unit,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        DropdownDialog(dropdown.context, items, dropdown.text.toString(), null).also { b ->
            b.title = title
            // The field's text is set before onSelected runs, so the callback sees the updated
            // dropdown.
            b.onItemSelected = { item -> dropdown.setText(item); onSelected(item) }
        }.show(dismissOnSelect)
    }
}
