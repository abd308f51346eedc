package location;

/** A registered listener that can be let go. */
public interface ReleasableListener {

    void release();
}
