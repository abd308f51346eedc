/*
 * Dagger factory that builds a new IntentHandler from a Context and an Intent on every get.
 */
package app.auth;

import android.content.Context;
import android.content.Intent;

public final class IntentFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<Intent> intentProvider;

    public IntentFactory(javax.inject.Provider contextProvider, md.j intentProvider) {
        this.contextProvider = contextProvider;
        // The cast to Provider here requires the argument to implement javax.inject.Provider. The
        // Intent type of its results is only checked when get assigns one.
        this.intentProvider = (javax.inject.Provider<Intent>) (javax.inject.Provider) intentProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        Intent intent = intentProvider.get();
        return new IntentHandler(context, intent);
    }
}
