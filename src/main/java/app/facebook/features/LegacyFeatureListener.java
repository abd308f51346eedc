/*
 * Sets t_2.p to true when the feature check reports enabled. A disabled result leaves the field as
 * it was.
 */
package app.facebook.features;

import com.facebook.internal.FeatureManager;

import x7.t_2;

public final class LegacyFeatureListener implements FeatureManager.Callback {
    /**
     * For example, a label hash of 10 with seed 1 and multiplier 31 gives 341. A null label
     * throws.
     */
    public static int mixHash(int seed, int multiplier, String label) {
        return (label.hashCode() + seed) * multiplier;
    }

    @Override
    public void onCompleted(boolean enabled) {
        if (enabled) {
            t_2.p = true;
        }
    }
}
