package resources

import hu.jalbenex.core.R

/** The attribute lists of the custom views, in the order their indexes are read (attrs_design.xml). */
object AttrStyleables {
    val CoreButton: IntArray = R.styleable.CoreButton
    val CoreDropdown: IntArray = R.styleable.CoreDropdown
    val ClippableConstraintLayout: IntArray = R.styleable.ClippableConstraintLayout
    val CoreCircleCountdownProgress: IntArray = R.styleable.CoreCircleCountdownProgress
}
