package hu.jalbenex.core.ui.compose.component.common.button

/** Button colour schemes, in the order Button reads them. */
enum class ButtonType {
    PRIMARY,
    TEXT,
    SECONDARY,
    TERTIARY,
    ACCENT,
}
