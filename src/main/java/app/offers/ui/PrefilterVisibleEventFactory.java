/*
 * Returns a new PrefilterVisibleEvent with the fixed name prefilter_visible on each invoke.
 */
package app.offers.ui;

import kotlin.jvm.functions.Function0;

import analytics.PrefilterVisibleEvent;

public final class PrefilterVisibleEventFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new PrefilterVisibleEvent("prefilter_visible");
    }
}
