// Stand-in for Compose text's SpanStyle, under the name that app/labels/TextStyleResolver (copied Compose text-style code) uses;
// Compose's own class keeps these values in inline classes that Java cannot reach.
package text;

import androidx.compose.ui.graphics.drawscope.DrawStyle;
import font.FontFamily;
import font.FontStyle;
import font.FontSynthesis;
import font.FontWeight;
import graphics.Shadow;
import locale.LocaleList;
import style.BaselineShift;
import style.ForegroundStyle;
import style.GeometricTransform;
import style.TextDecoration;
import unit.TextUnits;

/** Character styling; null fields and unspecified units are unset. */
public final class SpanStyle {
    static final SpanStyle UNSET = new SpanStyle(ForegroundStyle.UNSPECIFIED, TextUnits.UNSPECIFIED, null, null, null, null, null,
            TextUnits.UNSPECIFIED, null, null, null, SpanStyleDefaults.UNSPECIFIED_COLOR, null, null, null);

    public final ForegroundStyle foreground;
    public final long fontSize;
    public final FontWeight fontWeight;
    public final FontStyle fontStyle;
    public final FontSynthesis fontSynthesis;
    public final FontFamily fontFamily;
    public final String fontFeatureSettings;
    public final long letterSpacing;
    public final BaselineShift baselineShift;
    public final GeometricTransform geometricTransform;
    public final LocaleList localeList;
    public final long background;
    public final TextDecoration decoration;
    public final Shadow shadow;
    public final DrawStyle drawStyle;

    /**
     * This stub only stores its fifteen arguments and defines no equals or hashCode, so two
     * instances with the same values are equal only when they are one object, unlike Compose's
     * SpanStyle, which compares its attributes.
     */
    public SpanStyle(ForegroundStyle foreground, long fontSize, FontWeight fontWeight, FontStyle fontStyle,
            FontSynthesis fontSynthesis, FontFamily fontFamily, String fontFeatureSettings, long letterSpacing,
            BaselineShift baselineShift, GeometricTransform geometricTransform, LocaleList localeList, long background,
            TextDecoration decoration, Shadow shadow, DrawStyle drawStyle) {
        this.foreground = foreground;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontSynthesis = fontSynthesis;
        this.fontFamily = fontFamily;
        this.fontFeatureSettings = fontFeatureSettings;
        this.letterSpacing = letterSpacing;
        this.baselineShift = baselineShift;
        this.geometricTransform = geometricTransform;
        this.localeList = localeList;
        this.background = background;
        this.decoration = decoration;
        this.shadow = shadow;
        this.drawStyle = drawStyle;
    }
}
