/*
 * When clicked, passes the remote text view given at construction, not the clicked view, to a
 * one-argument consent info handler.
 */
package app.offers.ui;

import android.view.View;

import hu.jalbenex.core.ui.common.RemoteTextView;

import kotlin.jvm.functions.Function1;

import rewards.challenges.ConsentInfoClickHandler;

public final class RemoteTextClickListener implements View.OnClickListener {
    public final RemoteTextView textView;
    public final Function1 callback;

    public RemoteTextClickListener(ConsentInfoClickHandler consentInfoClickHandler, RemoteTextView remoteTextView) {
        this.callback = consentInfoClickHandler;
        this.textView = remoteTextView;
    }

    @Override
    public final void onClick(View view) {
        Function1 function1 = this.callback;
        // A null handler leaves the click without effect, so nothing is invoked.
        if (function1 != null) {
            function1.invoke(this.textView);
        }
    }
}
