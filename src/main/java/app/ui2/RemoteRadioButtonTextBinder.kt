package app.ui2

import hu.jalbenex.core.ui.common.RemoteRadioButton

/**
 * Binds a [String] text state to a [RemoteRadioButton].
 */
class RemoteRadioButtonTextBinder(
    val radioButton: RemoteRadioButton
) : Function1<String, Unit> {

    override fun invoke(text: String) {
        // Only the text is set; visibility is never changed here.
        radioButton.text = text
    }
}
