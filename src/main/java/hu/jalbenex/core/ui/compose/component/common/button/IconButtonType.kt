package hu.jalbenex.core.ui.compose.component.common.button

/** Icon button colour schemes, in the order IconButton reads them. */
enum class IconButtonType {
    PRIMARY,
    SECONDARY,
    DESTRUCTIVE,
    NEUTRAL,
    SUBTLE,
}
