package app.ui.sheet

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The bottom sheet behaviour of [fragment]'s dialog, which must exist by then. */
class BehaviorProvider(private val fragment: BottomSheetDialogFragment) : () -> Any {
    override fun invoke(): Any = (fragment.requireDialog() as BottomSheetDialog).behavior
}
