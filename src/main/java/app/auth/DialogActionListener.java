/*
 * Bridges a Kotlin no-argument function to a dialog button listener, so any button press runs the
 * action whichever button or dialog fired it.
 */
package app.auth;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final Function0 action;

    public DialogActionListener(Function0 action) {
        this.action = action;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.action.invoke();
    }
}
