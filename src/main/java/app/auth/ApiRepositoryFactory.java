package app.auth;

public final class ApiRepositoryFactory implements Rc.e_2 {
    public final eh.a_2<IdpHelper> idpHelperProvider;
    public final eh.a_2<LanguageManager> languageManagerProvider;

    /**
     * The IdpHelper provider is typed Rc.e_2 here; get assumes it yields an IdpHelper.
     */
    public ApiRepositoryFactory(Rc.e_2 idpHelperProvider, eh.a_2 languageManagerProvider) {
        this.idpHelperProvider = idpHelperProvider;
        this.languageManagerProvider = languageManagerProvider;
    }

    @Override
    public final Object get() {
        IdpHelper idpHelper = idpHelperProvider.get();
        LanguageManager languageManager = languageManagerProvider.get();
        // A new IdpSignInDtoFactory is built on each call.
        return new IdpSignInDtoFactory(idpHelper, languageManager);
    }
}
