package remotetext

import app.ui.adapter.AdapterDelegateScope
import hu.jalbenex.core.ui.common.RemoteTextView

/** Binds a row's text, a string resource that the language file may override, to [textView]. */
class RemoteTextBinder(private val scope: AdapterDelegateScope, private val textView: RemoteTextView) : (List<Any>) -> Unit {
    override fun invoke(payloads: List<Any>) {
        textView.setRemoteText(scope.item<Int>())
    }
}
