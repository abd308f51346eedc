package app.auth;

import android.content.Context;

import com.squareup.moshi.Moshi;

/**
 * Builds a fresh IdpHelper on every get.
 */
public final class NetworkServiceFactory implements Rc.e_2 {
    public final eh.a_2<Moshi> moshiProvider;
    public final eh.a_2<Context> contextProvider;
    public final eh.a_2<LanguageManager> languageManagerProvider;

    public NetworkServiceFactory(eh.a_2<Moshi> moshiProvider, eh.a_2<Context> contextProvider, eh.a_2<LanguageManager> languageManagerProvider) {
        this.moshiProvider = moshiProvider;
        this.contextProvider = contextProvider;
        this.languageManagerProvider = languageManagerProvider;
    }

    @Override
    public final Object get() {
        Moshi moshi = moshiProvider.get();
        Context context = contextProvider.get();
        LanguageManager languageManager = languageManagerProvider.get();
        // All three are resolved first, then passed in the order Moshi, Context, LanguageManager.
        return new IdpHelper(moshi, context, languageManager);
    }
}
