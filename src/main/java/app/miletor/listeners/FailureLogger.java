package app.miletor.listeners;

public final class FailureLogger implements i9.f_2 {
    @Override
    public final void onFailure(Exception exc) {
        // Only passes the exception on; nothing is rethrown or retried.
        hi.a_2.a.e(exc);
    }
}
