/*
 * Sets the second text view's max lines to 4 or 5 based on both views' line counts, which come
 * from layout and so are only meaningful once the views are laid out.
 */
package app.offers.ui;

import android.widget.TextView;

public final class ExpandableTextMaxLinesUpdater implements Runnable {
    public final TextView adjustedView;
    public final TextView measuredView;

    public ExpandableTextMaxLinesUpdater(TextView textView, TextView textView2) {
        this.measuredView = textView;
        this.adjustedView = textView2;
    }

    @Override
    public final void run() {
        // For example, a measured count of 3 and an adjusted count of 6 give 4, while a measured
        // count of 2 gives 5 whatever the other count is.
        boolean z = this.measuredView.getLineCount() >= 3 && this.adjustedView.getLineCount() >= 5;
        TextView textView = this.adjustedView;
        if (z) {
            textView.setMaxLines(4);
        } else {
            textView.setMaxLines(5);
        }
    }
}
