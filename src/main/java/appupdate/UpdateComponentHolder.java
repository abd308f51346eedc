package appupdate;

/** The one update component of the process; a test may put one with a fake manager here. */
public final class UpdateComponentHolder {
    public static UpdateComponent instance;

    private UpdateComponentHolder() {
    }
}
