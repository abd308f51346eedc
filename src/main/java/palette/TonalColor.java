package palette;

/** A background colour and the text colour shown on it. */
public final class TonalColor {
    public final int backgroundColor;
    public final int textColor;
    /** Whether the pair is a fallback rather than made from the colour's values. */
    public final boolean fallback;

    public TonalColor(int backgroundColor, int textColor, boolean fallback) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.fallback = fallback;
    }
}
