package app.miletor.listeners;

public final class FailureLogger2 implements i9.f_2 {
    @Override
    public final void onFailure(Exception exc) {
        // Passes the exception on without rethrowing it or retrying.
        hi.a_2.a.e(exc);
    }
}
