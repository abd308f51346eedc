package app.auth;

public final class SingletonFactory implements dagger.internal.Factory {

    @Override
    public final Object get() {
        return new BiometricCrypto();
    }

    /**
     * The holder shares one factory, yet get returns a new BiometricCrypto on each call.
     */
    public static final class InstanceHolder {

        public static final SingletonFactory INSTANCE = new SingletonFactory();
    }
}
