/*
 * Maps the component-level colour names that screens use onto the design tokens inherited from
 * ColorTokens, which is built from one theme and a ColorTokenMapper of it. Every member is a
 * getter with no backing field, so each read goes to the inherited token property rather than to a
 * copy taken at construction. Many names share one token, so a change to that token moves all of
 * its aliases together.
 */
package app.design

import app.theme.ColorTokenMapper
import app.theme.color.ColorTokens
import app.theme.color.ThemeColors

/**
 * The colour tokens of one theme, with the names the screens and components read them by. Each
 * name below is one of the tokens.
 */
class AppColors(theme: ThemeColors) : ColorTokens(theme, ColorTokenMapper(theme)) {
    // text buttons
    val primaryBackground get() = surfaceFillButtonPrimaryDefault
    /**
     * Hovered and pressed come in pairs beside each default, here and in every button group below.
     */
    val primaryBackgroundHovered get() = surfaceFillButtonPrimaryHover
    val primaryBackgroundPressed get() = surfaceFillButtonPrimaryPressed
    /**
     * Secondary button backgrounds read the primary icon tokens, not a button fill token.
     */
    val secondaryBackground get() = iconPrimaryDefault
    val secondaryBackgroundHovered get() = iconPrimaryHover
    val secondaryBackgroundPressed get() = iconPrimaryPressed
    val tertiaryBackground get() = surfaceFillButtonPrimaryContrastDefault
    val tertiaryBackgroundHovered get() = surfaceFillButtonPrimaryContrastHover
    val tertiaryBackgroundPressed get() = surfaceFillButtonPrimaryContrastPressed
    /**
     * The accent button uses the secondary fill set.
     */
    val accentBackground get() = surfaceFillButtonSecondaryDefault
    val accentBackgroundHovered get() = surfaceFillButtonSecondaryHover
    val accentBackgroundPressed get() = surfaceFillButtonSecondaryPressed
    /**
     * There is one disabled fill for the button kinds above, with no hovered or pressed variant.
     */
    val disabledBackground get() = surfaceFillButtonDisabled01
    /**
     * Text on a filled button uses the inverse primary text. Plain button text below uses the
     * button text tokens.
     */
    val buttonTextOnFill get() = textInversePrimary
    val buttonText get() = textButtonPrimaryDefault
    val buttonTextHovered get() = textButtonPrimaryHover
    val buttonTextPressed get() = textButtonPrimaryPressed
    /**
     * Accent text reads the tag tokens.
     */
    val accentText get() = textTagPrimaryDefault
    val accentTextHovered get() = textTagPrimaryHover
    val accentTextPressed get() = textTagPrimaryPrimaryPressed
    val disabledText get() = textButtonDisabled
    /**
     * Icons on a fill use neutral icon 01, while iconDefault below uses neutral 02.
     */
    val buttonIconOnFill get() = iconNeutral01
    val buttonIcon get() = iconButtonSecondaryDefault
    val buttonIconHovered get() = iconButtonSecondaryHover
    val buttonIconPressed get() = iconButtonSecondaryPressed
    /**
     * These are the same three tokens as secondaryBackground and its hovered and pressed variants,
     * so changing iconPrimaryDefault recolours both groups.
     */
    val accentIcon get() = iconPrimaryDefault
    val accentIconHovered get() = iconPrimaryHover
    val accentIconPressed get() = iconPrimaryPressed
    val disabledIcon get() = iconDisabled

    // action pill
    val surface_fill_button_primary_contrast_hover get() = surfaceFillButtonPrimaryContrastHover
    /**
     * The action pill names keep snake_case and reuse the contrast fill tokens that
     * tertiaryBackground also reads.
     */
    val surface_fill_button_primary_contrast_pressed get() = surfaceFillButtonPrimaryContrastPressed
    /**
     * These contrast text names resolve to the plain primary button text tokens, the same ones
     * that buttonTextHovered and buttonTextPressed read.
     */
    val text_button_primary_contrast_hover get() = textButtonPrimaryHover
    val text_button_primary_contrast_pressed get() = textButtonPrimaryPressed
    /**
     * The pill shadow uses the neutral shadow token, unlike shadow and shadowDefault below.
     */
    val shadow_button_primary_contrast get() = surfaceEffectShadowNeutral

    // texts and surfaces
    val text_link get() = textTextLinkPrimaryDefault
    /**
     * text_primary, textPrimary and textColor all resolve to textDefaultPrimary.
     */
    val text_primary get() = textDefaultPrimary
    /**
     * text_secondary, textSecondary and secondaryTextColor all resolve to textDefaultSecondary.
     */
    val text_secondary get() = textDefaultSecondary
    val textPrimary get() = textDefaultPrimary
    val textSecondary get() = textDefaultSecondary
    val textColor get() = textDefaultPrimary
    val secondaryTextColor get() = textDefaultSecondary
    val errorTextColor get() = textGeneralErrorMain
    /**
     * This reads the same token as primaryBackground. primaryColor, by contrast, is the link text
     * colour, not a fill.
     */
    val primary get() = surfaceFillButtonPrimaryDefault
    val primaryColor get() = textTextLinkPrimaryDefault
    val iconColor get() = iconPrimaryDefault
    /**
     * The page background is container main 04. Cards and surfaceColor share main 01.
     */
    val background get() = surfaceFillContainerBackgroundMain04
    val cardBackground get() = surfaceFillContainerBackgroundMain01
    val surfaceColor get() = surfaceFillContainerBackgroundMain01
    val outlineColor get() = surfaceStrokeInputDefault
    /**
     * The disabled container fill, under a neutral-scale name.
     */
    val gray100 get() = surfaceFillContainerBackgroundDisabled01
    /**
     * The overlay pairs the neutral message fill with inverse text, the same text token as
     * buttonTextOnFill.
     */
    val overlayBackground get() = surfaceFillMessageNeutral01
    val overlayText get() = textInversePrimary
    /**
     * The warning fill and text come from the message warning tokens.
     */
    val warningBackground get() = surfaceFillMessageDefaultWarning01
    val warningText get() = textMessageDefaultWarning01
    /**
     * Both names read surfaceEffectShadow.
     */
    val shadow get() = surfaceEffectShadow
    val shadowDefault get() = surfaceEffectShadow

    // badges and coupon cards
    val backgroundDisabled get() = surfaceFillBadgeDisabled01
    /**
     * Neutral icon 02, one step from buttonIconOnFill.
     */
    val iconDefault get() = iconNeutral02
    /**
     * badgeContent, happyHourTextCustom and valueBadgeFontColor all read textBadgeContrast01.
     */
    val badgeContent get() = textBadgeContrast01
    val iconBadgeBackground get() = surfaceFillBadgeGeneral01
    val fuelBadgeIcon get() = iconBadgePrimary02Default
    val remainingBadgeBackground get() = surfaceFillBadgePrimary03
    /**
     * stampBackground and applicabilityBadgeFill both read surfaceFillBadgePrimary01.
     */
    val stampBackground get() = surfaceFillBadgePrimary01
    /**
     * The default happy hour badge uses a warning fill with constant dark text. The Custom pair
     * below uses the contrast badge tokens instead.
     */
    val happyHourBackground get() = surfaceFillBadgeWarning02Default
    val happyHourText get() = textConstantNeutralDarkPrimary
    val happyHourBackgroundCustom get() = surfaceFillBadgeContrast01
    val happyHourTextCustom get() = textBadgeContrast01
    /**
     * Front and back layers of a coupon stack read two distinct stack tokens.
     */
    val couponStackFront get() = surfaceFillContainerStack01
    val couponStackBack get() = surfaceFillContainerStack02
    val applicabilityBadgeFill get() = surfaceFillBadgePrimary01
    val applicabilityBadgeFontColor get() = textBadgePrimary01
    val valueBadgeFill get() = surfaceFillBadgeContrast01
    val valueBadgeFontColor get() = textBadgeContrast01
    /**
     * Tier level n reads surfaceFillContainerTier0n for its background and illustrationsTier0nBase
     * when active. For example, level 3 gets Tier03 for both. Only levels 1 to 4 exist.
     */
    val tierLevel1Bg get() = surfaceFillContainerTier01
    val tierLevel2Bg get() = surfaceFillContainerTier02
    val tierLevel3Bg get() = surfaceFillContainerTier03
    val tierLevel4Bg get() = surfaceFillContainerTier04
    val tierLevel1Active get() = illustrationsTier01Base
    val tierLevel2Active get() = illustrationsTier02Base
    val tierLevel3Active get() = illustrationsTier03Base
    val tierLevel4Active get() = illustrationsTier04Base
}
