/*
 * Fills every unset field of a text style token with a concrete default, so the returned TextStyle
 * carries no unspecified span or paragraph values. resolve goes through the span part field by
 * field, using a library default or a fixed value where a field is null or marked unspecified. It
 * then does the same for the paragraph part, where the text direction also depends on the given
 * layout direction. The platform style is carried over unchanged, and the token is only read,
 * since a new TextStyle is built from the resolved parts.
 */
package app.labels;

import androidx.compose.ui.unit.LayoutDirection;

import androidx.compose.ui.graphics.drawscope.DrawStyle;

import androidx.compose.ui.graphics.drawscope.Fill;

import font.FontFamily;
import font.FontStyle;
import font.FontSynthesis;
import font.FontWeight;

import graphics.Shadow;

import kotlin.NoWhenBranchMatchedException;

import locale.LocaleList;
import locale.LocaleProvider;

import style.BaselineShift;
import style.ForegroundStyle;
import style.GeometricTransform;
import style.Hyphens;
import style.LineBreak;
import style.LineHeightStyle;
import style.TextAlign;
import style.TextDecoration;
import style.TextDirection;
import style.TextIndent;
import style.TextMotion;

import text.DefaultForeground;
import text.ParagraphStyle;
import text.ParagraphStyleDefaults;
import text.PlatformParagraphStyle;
import text.PlatformTextStyle;
import text.SpanStyle;
import text.SpanStyleDefaults;
import text.TextStyle;

import unit.TextUnits;

public final class TextStyleResolver {
    public static final TextStyle resolve(TextStyle token, LayoutDirection layoutDirection) {
        Object defaultStyle = TextStyle.DEFAULT;
        SpanStyle spanStyle = token.spanStyle;
        ForegroundStyle defaultColor = SpanStyleDefaults.DEFAULT_COLOR;
        // foreground is an optional-style holder, and when it is empty DefaultForeground.INSTANCE
        // is used instead.
        ForegroundStyle foreground = spanStyle.foreground.orElse(DefaultForeground.INSTANCE);
        long fontSize = spanStyle.fontSize;
        // Font size and letter spacing are packed text-unit longs, and only the unspecified marker
        // is replaced, so explicit values are kept as given.
        long resolvedFontSize = TextUnits.isUnspecified(fontSize) ? SpanStyleDefaults.DEFAULT_FONT_SIZE : fontSize;
        FontWeight fontWeight = spanStyle.fontWeight;
        FontWeight resolvedFontWeight = fontWeight == null ? FontWeight.NORMAL : fontWeight;
        FontStyle fontStyle = spanStyle.fontStyle;
        // A missing font style becomes value 0 and a missing synthesis becomes value 1, and both
        // are rebuilt as new wrapper objects even when present.
        int fontStyleValue = fontStyle != null ? fontStyle.value : 0;
        FontStyle resolvedFontStyle = new FontStyle(fontStyleValue);
        FontSynthesis fontSynthesis = spanStyle.fontSynthesis;
        int fontSynthesisValue = fontSynthesis != null ? fontSynthesis.value : 1;
        FontSynthesis resolvedFontSynthesis = new FontSynthesis(fontSynthesisValue);
        FontFamily fontFamily = spanStyle.fontFamily;
        FontFamily resolvedFontFamily = fontFamily == null ? FontFamily.DEFAULT : fontFamily;
        String fontFeatureSettings = spanStyle.fontFeatureSettings;
        // Null feature settings become the empty string rather than staying null.
        String str = fontFeatureSettings == null ? "" : fontFeatureSettings;
        long letterSpacing = spanStyle.letterSpacing;
        long resolvedLetterSpacing = TextUnits.isUnspecified(letterSpacing) ? SpanStyleDefaults.DEFAULT_LETTER_SPACING : letterSpacing;
        BaselineShift baselineShift = spanStyle.baselineShift;
        // A missing baseline shift becomes a multiplier of 0.0.
        float multiplier = baselineShift != null ? baselineShift.multiplier : 0.0F;
        BaselineShift resolvedBaselineShift = new BaselineShift(multiplier);
        GeometricTransform geometricTransform = spanStyle.geometricTransform;
        GeometricTransform resolvedGeometricTransform = geometricTransform == null ? GeometricTransform.NONE : geometricTransform;
        LocaleList localeList = spanStyle.localeList;
        // With no locale list on the span, the current list from LocaleProvider is used.
        if (localeList == null) {
            LocaleList defaultLocaleList = LocaleList.DEFAULT;
            localeList = LocaleProvider.INSTANCE.current();
        }
        long background = spanStyle.background;
        // 16 is the unspecified color value
        long resolvedBackground = background == 16L ? SpanStyleDefaults.DEFAULT_BACKGROUND : background;
        TextDecoration decoration = spanStyle.decoration;
        TextDecoration resolvedDecoration = decoration == null ? TextDecoration.NONE : decoration;
        Shadow shadow = spanStyle.shadow;
        Shadow resolvedShadow = shadow == null ? Shadow.NONE : shadow;
        DrawStyle drawStyle = spanStyle.drawStyle;
        // A null draw style falls back to Fill.INSTANCE.
        DrawStyle g2_2 = drawStyle == null ? Fill.INSTANCE : drawStyle;
        SpanStyle spanStyle3 = new SpanStyle(foreground, resolvedFontSize, resolvedFontWeight, resolvedFontStyle, resolvedFontSynthesis, resolvedFontFamily, str, resolvedLetterSpacing, resolvedBaselineShift, resolvedGeometricTransform, localeList, resolvedBackground, resolvedDecoration, resolvedShadow, g2_2);
        int paragraphDefault = ParagraphStyleDefaults.DEFAULT_MODE;
        ParagraphStyle paragraphStyle = token.paragraphStyle;
        // Integer.MIN_VALUE marks an unspecified alignment, which resolves to 5, and any other
        // value is kept.
        boolean alignUnspecified = TextAlign.matches(paragraphStyle.textAlign, Integer.MIN_VALUE);
        // Starts at 5, so that value stands when direction code 3 meets a layout ordinal of 1.
        int resolvedTextDirection = 5;
        int resolvedTextAlign = alignUnspecified ? 5 : paragraphStyle.textAlign;
        int textDirection = paragraphStyle.textDirection;
        // Direction code 3 maps to 4 for layout ordinal 0 and to 5 for ordinal 1, and any other
        // ordinal throws NoWhenBranchMatchedException.
        if (TextDirection.matches(textDirection, 3)) {
            int iOrdinal = layoutDirection.ordinal();
            if (iOrdinal != 0) {
                if (iOrdinal != 1) {
                    throw new NoWhenBranchMatchedException();
                }
            } else {
                resolvedTextDirection = 4;
            }
        } else if (TextDirection.matches(textDirection, Integer.MIN_VALUE)) {
            // For an unspecified direction, layout ordinal 0 gives 1 and ordinal 1 gives 2, so an
            // unset direction under ordinal 1 resolves to 2.
            int iOrdinal = layoutDirection.ordinal();
            if (iOrdinal != 0) {
                if (iOrdinal != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                resolvedTextDirection = 2;
            } else {
                resolvedTextDirection = 1;
            }
        } else {
            // Any other explicit direction is passed through whatever the layout direction is.
            resolvedTextDirection = textDirection;
        }
        long lineHeight = paragraphStyle.lineHeight;
        // Line height uses the same text-unit unspecified check, falling back to the paragraph
        // default.
        long j2 = TextUnits.isUnspecified(lineHeight) ? ParagraphStyleDefaults.DEFAULT_LINE_HEIGHT : lineHeight;
        TextIndent textIndent = paragraphStyle.textIndent;
        TextIndent resolvedTextIndent = textIndent == null ? TextIndent.NONE : textIndent;
        int lineBreak = paragraphStyle.lineBreak;
        // Here 0, not Integer.MIN_VALUE, marks an unset line break, which becomes
        // LineBreak.DEFAULT.
        int resolvedLineBreak = lineBreak == 0 ? LineBreak.DEFAULT : lineBreak;
        int hyphens = paragraphStyle.hyphens;
        // An unspecified hyphens value resolves to 1.
        int i3 = Hyphens.matches(hyphens, Integer.MIN_VALUE) ? 1 : hyphens;
        TextMotion textMotion = paragraphStyle.textMotion;
        TextMotion resolvedTextMotion = textMotion == null ? TextMotion.DEFAULT : textMotion;
        // The platform paragraph style and the line height style are copied as they are, including
        // null.
        PlatformParagraphStyle platformParagraphStyle = paragraphStyle.platformStyle;
        LineHeightStyle lineHeightStyle = paragraphStyle.lineHeightStyle;
        ParagraphStyle paragraphStyle2 = new ParagraphStyle(resolvedTextAlign, resolvedTextDirection, j2, resolvedTextIndent, platformParagraphStyle, lineHeightStyle, resolvedLineBreak, i3, resolvedTextMotion);
        PlatformTextStyle platformStyle = token.platformStyle;
        return new TextStyle(spanStyle3, paragraphStyle2, platformStyle);
    }
}
