package palette;

/** Makes a background and text colour pair from a hue, a chroma and a tone. */
public interface ColorScheme {
    TonalColor createColors(float hue, float chroma, float tone);
}
