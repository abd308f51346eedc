/*
 * Dismisses the Dialog it was built with whenever the clicked view fires, and does nothing else
 * with the view.
 */
package app.dialog.actions;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
