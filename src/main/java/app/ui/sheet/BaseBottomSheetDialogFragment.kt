/*
 * Base for bottom sheet dialogs that applies a fixed theme, opens fully expanded with the
 * collapsed state skipped, and hands the dialog to subclasses once it is shown. Subclasses supply
 * onDialogCreated and cannot override dialog creation.
 */
package app.ui.sheet

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import hu.jalbenex.core.R

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Resolved on the first getBehavior call, which onViewCreated makes; the cast throws if
     * BehaviorProvider returns anything else.
     */
    private val bottomSheetBehavior by lazy { BehaviorProvider(this)() as BottomSheetBehavior<*> }

    fun getBehavior(): BottomSheetBehavior<*> = bottomSheetBehavior

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before onCreateDialog builds the dialog, or the theme is not applied.
        setStyle(STYLE_NORMAL, R.style.NewsWeatherBottomSheetDialogTheme)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog =
            super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // This fires when the dialog is shown, not when it is created, so the sheet's views exist
        // by the time subclasses use them.
        dialog.setOnShowListener {
            onDialogCreated(dialog)
        }

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Skipping the collapsed state makes a downward drag hide the sheet instead of stopping at
        // peek height.
        getBehavior().skipCollapsed = true
        getBehavior().state = BottomSheetBehavior.STATE_EXPANDED
    }

    abstract fun onDialogCreated(dialog: Dialog)
}
