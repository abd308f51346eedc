/*
 * Wraps a delegate interceptor's call in an Android trace section named by sectionName, so the
 * delegate's work shows up as one span in system traces.
 */
package app.trace;

import android.os.Trace;

import ui.input.Interceptor;
import app.ui.input.InterceptorEntry;
import ui.input.InterceptorRequest;

import com.adyen.checkout.ui.core.internal.ui.view.AdyenSwipeToRevealLayout;

public final class TraceSectionInterceptor implements Interceptor, AdyenSwipeToRevealLayout.a_2 {
    /**
     * Typed Object, but intercept casts the fields to String and InterceptorEntry and throws
     * ClassCastException for anything else.
     */
    public final Object sectionName;
    public final Object entry;

    public TraceSectionInterceptor(Object sectionName, Object entry) {
        this.sectionName = sectionName;
        this.entry = entry;
    }

    @Override // ui.input.Interceptor
    public Object intercept(InterceptorRequest request) {
        String sectionName = (String) this.sectionName;
        InterceptorEntry entry = (InterceptorEntry) this.entry;
        try {
            Trace.beginSection(sectionName);
            return entry.interceptor.intercept(request);
        } finally {
            // Runs in finally, so the section is closed even when the delegate throws.
            Trace.endSection();
        }
    }
}
