/*
 * Sets the second text view's max lines to 4 when the first has at least 3 lines and the second at
 * least 5, and to 5 otherwise.
 */
package app.offers.ui;

import android.widget.TextView;

public final class TextMaxLinesAdjuster implements Runnable {
    public final TextView adjustedView;
    public final TextView measuredView;

    public TextMaxLinesAdjuster(TextView textView, TextView textView2) {
        this.measuredView = textView;
        this.adjustedView = textView2;
    }

    @Override
    public final void run() {
        // Line counts come from layout, so both views need to be laid out first.
        boolean z = this.measuredView.getLineCount() >= 3 && this.adjustedView.getLineCount() >= 5;
        TextView textView = this.adjustedView;
        if (z) {
            textView.setMaxLines(4);
        } else {
            textView.setMaxLines(5);
        }
    }
}
