package app.auth;

public final class SingletonFactory implements dagger.internal.Factory {

    @Override
    public final Object get() {
        return BiometricCrypto.INSTANCE;
    }

    /**
     * The holder shares one factory; get hands out the one BiometricCrypto.
     */
    public static final class InstanceHolder {

        public static final SingletonFactory INSTANCE = new SingletonFactory();
    }
}
