/*
 * Exposes a theme's named colors as typed properties backed by one map from string keys to Compose
 * Color values. The constructor passes the given ThemeColors to a factory function once and keeps
 * the map it returns. Every property below is a Kotlin map delegate, so reading one calls getValue
 * on that map with the property's own name as the key. Nothing is checked at construction: a key
 * the factory leaves out only shows up when that property is first read. The stroke, fill, effect,
 * text, icon, mini-game and illustration tokens all work the same way and differ only in their key
 * strings.
 */
package app.theme.color

import androidx.compose.ui.graphics.Color

/**
 * The colorTheme parameter is not stored; it reaches the tokens only through the single
 * tokenFactory call made while the instance is built, so each new instance calls the factory
 * again. Because the class is open, a subclass can declare more delegated properties against the
 * same colors map.
 */
open class ColorTokens(
    colorTheme: ThemeColors,
    tokenFactory: (colorTheme: ThemeColors) -> Map<String, Color>,
) {

  // Each token below is looked up in this map by its property name.
  val colors: Map<String, Color> = tokenFactory(colorTheme)

  /**
   * Every read of this property runs colors.getValue("surfaceStrokeGeneralSolid"), with no
   * caching, so the result reflects the map object as it is at that moment. A missing key throws
   * NoSuchElementException, unless the factory built the map with withDefault, in which case that
   * default supplies the color.
   */
  val surfaceStrokeGeneralSolid by colors

  val surfaceStrokeGeneralOtherLight01 by colors

  /**
   * Hover, Default and Pressed are three separate keys; the factory may map them to the same
   * Color, but nothing here derives one state from another.
   */
  val surfaceStrokeButtonPrimaryHover by colors

  val surfaceStrokeButtonPrimaryDefault by colors

  val surfaceStrokeButtonPrimaryPressed by colors

  val surfaceStrokeButtonSecondaryHover by colors

  val surfaceStrokeButtonSecondaryDefault by colors

  val surfaceStrokeButtonSecondaryPressed by colors

  val surfaceStrokeFocused by colors

  val surfaceStrokeControlsPrimaryHover by colors

  val surfaceStrokeControlsPrimaryDefault by colors

  val surfaceStrokeControlsPrimaryPressed by colors

  val surfaceStrokeControlsDisabled01Default by colors

  val surfaceStrokeControlsDisabled02 by colors

  val surfaceStrokeControlsDestructive by colors

  val surfaceStrokeBadgePrimary02Default by colors

  val surfaceStrokeBadgeWarning02Default by colors

  val surfaceStrokeBadgeSuccess02Default by colors

  val surfaceStrokeBadgeError02Default by colors

  val surfaceStrokeBadgeDisabled01 by colors

  val surfaceStrokeBadgeContrast01 by colors

  val surfaceStrokeBadgeContrast02 by colors

  val surfaceStrokeBadgeGeneral01 by colors

  val surfaceStrokeBadgeHighlighted01 by colors

  val surfaceStrokeBadgeBlack01 by colors

  val surfaceStrokeStoryStroke by colors

  val surfaceStrokeTierometerBase by colors

  val surfaceStrokeTierometerMainStroke by colors

  val surfaceStrokeTierometerIncrementStroke by colors

  val surfaceStrokeTierometerProgressLine by colors

  val surfaceStrokeTierometerBubbleLightEffect by colors

  /**
   * The tier number is part of the key string, so another tier needs both a new property here and
   * a matching entry from the factory.
   */
  val surfaceStrokeTierometerBubbleTier01 by colors

  val surfaceStrokeTierometerBubbleTier02 by colors

  val surfaceStrokeTierometerBubbleTier03 by colors

  val surfaceStrokeTierometerBubbleTier04 by colors

  val surfaceStrokeTierometerPointerBase by colors

  val surfaceStrokeTierometerPointerBg by colors

  val surfaceStrokeInputFocused by colors

  val surfaceStrokeInputDisabled by colors

  val surfaceStrokeInputError by colors

  val surfaceStrokeInputDefault by colors

  /**
   * Fill tokens read from the same map as the strokes above; the surfaceStroke and surfaceFill
   * prefixes are just part of each key, not separate tables.
   */
  val surfaceFillContainerBackgroundMain01 by colors

  val surfaceFillContainerBackgroundMain02 by colors

  val surfaceFillContainerBackgroundMain03 by colors

  val surfaceFillContainerBackgroundMain04 by colors

  val surfaceFillContainerBackgroundError01 by colors

  val surfaceFillContainerBackgroundDisabled01 by colors

  val surfaceFillContainerBackgroundDisabled02 by colors

  val surfaceFillContainerPrimaryHover by colors

  val surfaceFillContainerPrimaryDefault by colors

  val surfaceFillContainerPrimaryPressed by colors

  val surfaceFillContainerPrimarySolid by colors

  val surfaceFillContainerSecondaryHover by colors

  val surfaceFillContainerSecondaryDefault by colors

  val surfaceFillContainerSecondaryPressed by colors

  val surfaceFillContainerTier01 by colors

  val surfaceFillContainerTier02 by colors

  val surfaceFillContainerTier03 by colors

  val surfaceFillContainerTier04 by colors

  val surfaceFillContainerStack01 by colors

  val surfaceFillContainerStack02 by colors

  val surfaceFillContainerStackDisabled01 by colors

  val surfaceFillContainerStackDisabled02 by colors

  val surfaceFillContainerOther01 by colors

  val surfaceFillContainerOther02 by colors

  val surfaceFillContainerOtherPartner01 by colors

  val surfaceFillContainerOtherPartner02 by colors

  val surfaceFillContainerOtherPartner03 by colors

  val surfaceFillContainerOtherPartner04 by colors

  val surfaceFillButtonPrimaryHover by colors

  val surfaceFillButtonPrimaryDefault by colors

  val surfaceFillButtonPrimaryPressed by colors

  val surfaceFillButtonSecondaryHover by colors

  val surfaceFillButtonSecondaryDefault by colors

  val surfaceFillButtonSecondaryPressed by colors

  val surfaceFillButtonPrimaryContrastHover by colors

  val surfaceFillButtonPrimaryContrastDefault by colors

  val surfaceFillButtonPrimaryContrastPressed by colors

  val surfaceFillButtonDisabled01 by colors

  val surfaceFillButtonDestructiveHover by colors

  val surfaceFillButtonDestructiveDefault by colors

  val surfaceFillButtonDestructivePressed by colors

  val surfaceFillControlsDefault by colors

  val surfaceFillControlsFill by colors

  val surfaceFillControlsToggleFillOff by colors

  val surfaceFillControlsFillPressed by colors

  val surfaceFillControlsDisabled by colors

  val surfaceFillControlsDisabled02 by colors

  val surfaceFillStepIndicatorInactive by colors

  val surfaceFillStepIndicatorActive by colors

  val surfaceFillFilterPillInactiveDefault by colors

  val surfaceFillFilterPillInactivePressed by colors

  val surfaceFillFilterPillActiveDefault by colors

  val surfaceFillFilterPillActivePressed by colors

  val surfaceFillBottomNavigationBackground by colors

  val surfaceFillTabBarBackgroundMain by colors

  /**
   * Point1 and Point2 are looked up separately, so a map that supplies only one of them still
   * builds the object and fails only when the other is read.
   */
  val surfaceFillTabBarBackgroundGradientPoint1 by colors

  val surfaceFillTabBarBackgroundGradientPoint2 by colors

  val surfaceFillBadgePrimary01 by colors

  val surfaceFillBadgePrimary02Default by colors

  val surfaceFillBadgePrimary03 by colors

  val surfaceFillBadgeWarning01 by colors

  val surfaceFillBadgeWarning02Default by colors

  val surfaceFillBadgeWarning03 by colors

  val surfaceFillBadgeSuccess01 by colors

  val surfaceFillBadgeSuccess02Default by colors

  val surfaceFillBadgeSuccess03 by colors

  val surfaceFillBadgeError01 by colors

  val surfaceFillBadgeError02Default by colors

  val surfaceFillBadgeError03 by colors

  val surfaceFillBadgeDisabled01 by colors

  val surfaceFillBadgeContrast01 by colors

  val surfaceFillBadgeContrast02 by colors

  val surfaceFillBadgeGeneral01 by colors

  val surfaceFillBadgeHighlighted01 by colors

  val surfaceFillBadgeBlack01 by colors

  val surfaceFillMessageNeutral01 by colors

  val surfaceFillMessageNeutral02Default by colors

  val surfaceFillMessageNeutral03 by colors

  val surfaceFillMessageDefaultWarning01 by colors

  val surfaceFillMessageDefaultWarning02Default by colors

  val surfaceFillMessageDefaultWarning03 by colors

  val surfaceFillMessageDefaultSuccess01 by colors

  val surfaceFillMessageDefaultSuccess02Default by colors

  val surfaceFillMessageDefaultSuccess03 by colors

  val surfaceFillMessageDefaultError01 by colors

  val surfaceFillMessageDefaultError02Default by colors

  val surfaceFillMessageDefaultError03 by colors

  val surfaceFillMessageMutedWarning01Default by colors

  val surfaceFillMessageMutedWarning02 by colors

  val surfaceFillMessageMutedWarning03 by colors

  val surfaceFillMessageMutedSuccess01Default by colors

  val surfaceFillMessageMutedSuccess02 by colors

  val surfaceFillMessageMutedSuccess03 by colors

  val surfaceFillMessageMutedError01Default by colors

  val surfaceFillMessageMutedError02 by colors

  val surfaceFillMessageMutedError03 by colors

  val surfaceFillScratchCardBackgroundGradientPoint1 by colors

  val surfaceFillScratchCardBackgroundGradientPoint2 by colors

  /**
   * The key is the property name exactly as spelled here, so renaming this property changes the
   * string that is looked up and needs the same change in the factory's map.
   */
  val surfaceFillChallangeCardMain by colors

  val surfaceFillChallangeCardSubtle by colors

  val surfaceFillInputDefault by colors

  /**
   * Default and DefaultOnwhite are separate keys; if the DefaultOnwhite entry is missing, there is
   * no fallback to the plain Default entry, and reading it throws unless the map has a
   * withDefault.
   */
  val surfaceFillInputDefaultOnwhite by colors

  val surfaceFillInputFocused by colors

  val surfaceFillInputFocusedOnwhite by colors

  val surfaceFillInputDisabled by colors

  val surfaceFillInputError by colors

  val surfaceFillMenuMain by colors

  val surfaceFillMenuItemDefault by colors

  val surfaceFillMenuItemHover by colors

  val surfaceFillMenuItemSelected by colors

  val surfaceFillMenuItemDisabled by colors

  /**
   * Effect colors are returned as plain Color values; any alpha they carry must already be in the
   * Color the factory supplies, because nothing here changes it.
   */
  val surfaceEffectShadowNeutral by colors

  val surfaceEffectShadowNeutral02 by colors

  val surfaceEffectShadowNeutral03 by colors

  val surfaceEffectShadowWarning by colors

  val surfaceEffectShadowError by colors

  val surfaceEffectShadow by colors

  val surfaceEffectTopGradientTopGradientPoint1 by colors

  val surfaceEffectTopGradientTopGradientPoint2 by colors

  val surfaceEffectTierometerBaseLight by colors

  val surfaceEffectTierometerBaseShadow by colors

  val surfaceEffectTierometerBubbleShadow by colors

  val surfaceEffectTierometerBubbleTier01ShadowEffect by colors

  val surfaceEffectTierometerBubbleTier02ShadowEffect by colors

  val surfaceEffectTierometerBubbleTier03ShadowEffect by colors

  val surfaceEffectTierometerBubbleTier04ShadowEffect by colors

  val surfaceEffectPwgPictureGradientTop by colors

  val surfaceEffectPwgPictureGradientBottom by colors

  /**
   * Text tokens, like all the others, are typed Color because the map's value type is Color; every
   * delegate gets its type from that, so the factory cannot supply a different type for one key.
   */
  val textDefaultPrimary by colors

  val textDefaultSecondary by colors

  val textDefaultTertiary by colors

  val textInversePrimary by colors

  val textInverseSecondary by colors

  val textInverseTertiary by colors

  val textDisabled by colors

  val textPrimaryHover by colors

  val textPrimaryDefault by colors

  val textPrimaryPressed by colors

  val textGeneralErrorMain by colors

  val textGeneralSuccessMain by colors

  val textGeneralWarningMain by colors

  val textOnTier01 by colors

  val textOnTier02 by colors

  val textOnTier03 by colors

  val textOnTier04 by colors

  val textButtonNeutral by colors

  val textButtonDisabled by colors

  val textButtonPrimaryHover by colors

  val textButtonPrimaryDefault by colors

  val textButtonPrimaryPressed by colors

  val textButtonSecondaryHover by colors

  val textButtonSecondaryDefault by colors

  val textButtonSecondaryPressed by colors

  val textBadgePrimary01 by colors

  val textBadgePrimary02Default by colors

  val textBadgePrimary03 by colors

  val textBadgeWarning01 by colors

  val textBadgeWarning02Default by colors

  val textBadgeWarning03 by colors

  val textBadgeSuccess01 by colors

  val textBadgeSuccess02Default by colors

  val textBadgeSuccess03 by colors

  val textBadgeError01 by colors

  val textBadgeError02Default by colors

  val textBadgeError03 by colors

  val textBadgeDisabled01 by colors

  val textBadgeContrast01 by colors

  val textBadgeGeneral01 by colors

  val textBadgeBlack01 by colors

  val textMessageNeutral01 by colors

  val textMessageDefaultWarning01 by colors

  val textMessageDefaultSuccess01 by colors

  val textMessageDefaultError01 by colors

  val textMessageMutedSuccess01Default by colors

  val textMessageMutedError01Default by colors

  val textTextLinkDisabled by colors

  val textTextLinkPrimaryHover by colors

  val textTextLinkPrimaryDefault by colors

  val textTextLinkPrimaryPressed by colors

  val textTextLinkDestructiveHover by colors

  val textTextLinkDestructiveDefault by colors

  val textTextLinkDestructivePressed by colors

  val textTagPrimaryHover by colors

  val textTagPrimaryDefault by colors

  val textTagPrimaryPrimaryPressed by colors

  val textFilterPillInactiveDefault by colors

  val textFilterPillInactivePressed by colors

  val textFilterPillActiveDefault by colors

  val textFilterPillActivePressed by colors

  val textConstantNeutralLightPrimary by colors

  val textConstantNeutralLightSecondary by colors

  val textConstantNeutralLightTertiary by colors

  val textConstantNeutralDarkPrimary by colors

  val textConstantNeutralDarkSecondary by colors

  val textConstantNeutralDarkTertiary by colors

  val textChallangeCardSubtle by colors

  val textInputLabelDefault by colors

  val textInputLabelFocused by colors

  val textInputLabelDisabled by colors

  val textInputLabelError by colors

  val textInputValueDefault by colors

  val textInputValueFocused by colors

  val textInputValueFilled by colors

  val textInputValueDisabled by colors

  val textInputValueError by colors

  val textInputHintDefault by colors

  val textInputHintDisabled by colors

  val textInputHintError by colors

  /**
   * Icon tokens are separate lookups from the text tokens: iconPrimaryDefault and
   * textPrimaryDefault resolve on their own even if the factory gives both the same Color.
   */
  val iconNeutral01 by colors

  val iconNeutral02 by colors

  val iconButtonSecondaryHover by colors

  val iconButtonSecondaryDefault by colors

  val iconButtonSecondaryPressed by colors

  val iconBadgePrimary01 by colors

  val iconBadgePrimary02Default by colors

  val iconBadgePrimary03 by colors

  val iconBadgeWarning01 by colors

  val iconBadgeWarning02Default by colors

  val iconBadgeWarning03 by colors

  val iconBadgeSuccess01 by colors

  val iconBadgeSuccess02Default by colors

  val iconBadgeSuccess03 by colors

  val iconBadgeError01 by colors

  val iconBadgeError02Default by colors

  val iconBadgeError03 by colors

  val iconBadgeDisabled01 by colors

  val iconBadgeContrast01 by colors

  val iconBadgeGeneral01 by colors

  val iconBadgeBlack01 by colors

  val iconControlPrimaryHover by colors

  val iconControlPrimaryDefault by colors

  val iconControlPrimaryPressed by colors

  val iconControlDestructiveDefault by colors

  val iconControlDisabledDefault by colors

  val iconMessageNeutral01 by colors

  val iconMessageDefaultWarning01 by colors

  val iconMessageDefaultSuccess01 by colors

  val iconMessageDefaultError01 by colors

  val iconMessageMutedWarning01 by colors

  val iconMessageMutedSuccess01 by colors

  val iconMessageMutedError01 by colors

  val iconPrimaryHover by colors

  val iconPrimaryDefault by colors

  val iconPrimaryPressed by colors

  val iconDestructiveHover by colors

  val iconDestructiveDefault by colors

  val iconDestructivePressed by colors

  val iconDisabled by colors

  val iconLinkPrimaryHover by colors

  val iconLinkPrimaryDefault by colors

  val iconLinkPrimaryPressed by colors

  val iconLinkDestructiveHover by colors

  val iconLinkDestructiveDefault by colors

  val iconLinkDestructivePressed by colors

  val iconInputDefault by colors

  val iconInputDisabled by colors

  val iconChallangeCardSubtle by colors

  val iconTierometerHover by colors

  val iconTierometerDefault by colors

  val iconTierometerPressed by colors

  val iconTier01 by colors

  val iconTier02 by colors

  val iconTier03 by colors

  val iconTier04 by colors

  /**
   * Mini-game keys contain the game name twice, for example
   * miniGamesFortuneWheelFortuneWheelBgLight; the factory must use that full string, since a
   * shorter form would not match.
   */
  val miniGamesScratchcardScratchcardLines by colors

  val miniGamesFortuneWheelFortuneWheelBgPointer by colors

  val miniGamesFortuneWheelFortuneWheelBgLight by colors

  val miniGamesFortuneWheelFortuneWheelBgDark by colors

  val miniGamesFortuneWheelFortuneWheelBgGradientTop by colors

  val miniGamesFortuneWheelFortuneWheelBgGradientBottom by colors

  val miniGamesFortuneWheelFortuneWheelShadow by colors

  val miniGamesFortuneWheelFortuneWheelPrizeSparkleAlpha0 by colors

  val miniGamesFortuneWheelFortuneWheelPrizeSparkle by colors

  val miniGamesFortuneWheelFortuneWheelDecorSphere by colors

  val miniGamesSlotMachineSlotMachineHandle by colors

  val miniGamesSlotMachineSlotMachineBgLight by colors

  val miniGamesSlotMachineSlotMachineBgWindow by colors

  val miniGamesSlotMachineSlotMachineBgLight2 by colors

  val miniGamesSlotMachineSlotMachineStroke by colors

  val miniGamesSlotMachineSlotMachineSyren by colors

  val miniGamesSlotMachineSlotMachineBgDark by colors

  val miniGamesSlotMachineSlotMachineBgGradientTop by colors

  val miniGamesSlotMachineSlotMachineBgGradientBottom by colors

  val miniGamesSlotMachineSlotMachineShadow by colors

  /**
   * Illustration tokens are ordinary lookups like the rest; reading one whose key the factory's
   * map lacks fails in the same way as the stroke tokens at the top.
   */
  val illustrationsDefaultBase by colors

  val illustrationsDefaultLight by colors

  val illustrationsDefaultShadow by colors

  val illustrationsSecondaryLight by colors

  val illustrationsSecondaryBase by colors

  val illustrationsSecondaryDark by colors

  val illustrationsSecondaryShadow by colors

  val illustrationsLinesSwitchWfb by colors

  val illustrationsLinesSwitchBfw by colors

  val illustrationsLinesSecondary by colors

  val illustrationsBackground by colors

  val illustrationsLinesConstantDark by colors

  val illustrationsFoodBreadShadow by colors

  val illustrationsFoodBreadBase by colors

  val illustrationsFoodBreadLight by colors

  val illustrationsFoodMeatBase by colors

  val illustrationsFoodMeatLight by colors

  val illustrationsFoodMustardBase by colors

  val illustrationsTier01Base by colors

  val illustrationsTier01Light by colors

  val illustrationsTier01Shadow by colors

  val illustrationsTier02Base by colors

  val illustrationsTier02Light by colors

  val illustrationsTier02Shadow by colors

  val illustrationsTier03Base by colors

  val illustrationsTier03Light by colors

  val illustrationsTier03Shadow by colors

  val illustrationsTier04Base by colors

  val illustrationsTier04Light by colors

  val illustrationsTier04Shadow by colors

  val illustrationsWarningBase by colors

  val illustrationsWarningLight by colors

  val illustrationsWarningShadow by colors

  val illustrationsErrorBase by colors

  val illustrationsErrorLight by colors

  val illustrationsErrorShadow by colors

  val illustrationsSuccessBase by colors

  val illustrationsSuccessLight by colors

  val illustrationsSuccessShadow by colors

  val illustrationsDisabledBase by colors

  val illustrationsDisabledLight by colors

  /**
   * A new token after this one only needs a new by colors property and a matching map key; the
   * order of declarations does not affect lookup, because each property is resolved by its name
   * alone.
   */
  val illustrationsDisabledShadow by colors
}
