package palette;

public final class ColorMath {
    private ColorMath() {
    }

    /**
     * The channel value for {@code value} between {@code start} and {@code end}: {@code startChannel}
     * at or before start, {@code endChannel} at or after end, linear in between.
     */
    public static int blendChannel(float start, float end, float value, int startChannel, int endChannel) {
        float fraction = end == start ? (value < end ? 0f : 1f) : (value - start) / (end - start);
        fraction = Math.max(0f, Math.min(1f, fraction));
        return Math.round(startChannel + (endChannel - startChannel) * fraction);
    }
}
