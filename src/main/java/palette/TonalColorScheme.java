/*
 * Builds a TonalColor from hue, chroma and tone: a threshold interpolated from tone and chroma
 * drives two ColorMath blends, one giving background and one text.
 */
package palette;

import interpolation.ColorInterpolator;

public final class TonalColorScheme implements ColorScheme {
    @Override
    public final TonalColor createColors(
            float hue,
            float chroma,
            float tone) {
        float toneThreshold = ColorInterpolator.interpolate(tone, chroma, 0.35f, chroma);

        int backgroundColor = ColorMath.blendChannel(chroma, toneThreshold, hue, 0xFF, 0);
        // The 0 and 0xFF endpoints are swapped relative to the background blend.
        int textColor = ColorMath.blendChannel(toneThreshold, tone, hue, 0, 0xFF);

        return new TonalColor(backgroundColor, textColor, false);
    }
}
