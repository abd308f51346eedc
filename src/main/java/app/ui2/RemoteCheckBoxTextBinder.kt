package app.ui2

import hu.jalbenex.core.ui.common.RemoteCheckBox

/**
 * Binds a [String] text state to a [RemoteCheckBox].
 */
class RemoteCheckBoxTextBinder(
    val checkBox: RemoteCheckBox
) : Function1<String, Unit> {

    override fun invoke(text: String) {
        // Only the text is set; visibility is never changed here.
        checkBox.text = text
    }
}
