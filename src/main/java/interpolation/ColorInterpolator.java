package interpolation;

public final class ColorInterpolator {
    private ColorInterpolator() {
    }

    /** The point {@code fraction} of the way from {@code start} to {@code end}, not past {@code limit}. */
    public static float interpolate(float start, float end, float fraction, float limit) {
        float value = start + (end - start) * fraction;
        return start <= limit ? Math.min(value, limit) : Math.max(value, limit);
    }
}
