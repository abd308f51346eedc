package app.dashboard;

import android.content.DialogInterface;

// Click listener that does nothing.
public final class NoOpClickListener implements DialogInterface.OnClickListener {
    /**
     * Stays empty, so a press has no effect beyond the dialog's own handling.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
