package stickers

import android.view.View
import androidx.appcompat.app.AlertDialog

/** Shows the sticker campaign's rules over the sticker list. */
class StickerListener(private val fragment: StickerListFragment) : (View, String) -> Unit {
    override fun invoke(view: View, rules: String) {
        AlertDialog.Builder(fragment.requireContext())
            .setMessage(rules)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
