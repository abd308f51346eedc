/*
 * Registers three Facebook feature callbacks, for CrashReport, ErrorReport and AnrReport, once the
 * feature check reports enabled and K_2.c() also returns true.
 */
package app.facebook.features;

import app.text.Token;

import com.facebook.internal.FeatureManager;

import x7.K_2;

public final class CrashErrorFeatureListener implements FeatureManager.Callback {
    /**
     * Adds seed to the token's hash and multiplies the sum, with int overflow wrapping. For
     * example, hash 3, seed 2 and multiplier 31 give 155.
     */
    public static int combineHash(Token token, int seed, int multiplier) {
        return (token.hashCode() + seed) * multiplier;
    }

    @Override // com.facebook.internal.FeatureManager.Callback
    public void onCompleted(boolean enabled) {
        // K_2.c() is only called when enabled is true, so a disabled result registers nothing.
        if (enabled && K_2.c()) {
            FeatureManager manager = FeatureManager.INSTANCE;
            FeatureManager.a(new O7.c_2(), FeatureManager.Feature.CrashReport);
            FeatureManager.a(new O7.d_2(), FeatureManager.Feature.ErrorReport);
            FeatureManager.a(new O7.e_2(), FeatureManager.Feature.AnrReport);
        }
    }
}
