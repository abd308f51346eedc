package app.ui2

import hu.jalbenex.core.ui.common.RemoteButton

/**
 * Binds a [String] text state to a [RemoteButton].
 */
class RemoteButtonTextBinder(
    val button: RemoteButton
) : Function1<String, Unit> {

    override fun invoke(text: String) {
        // Only the text is set; visibility is never changed here.
        button.text = text
    }
}
