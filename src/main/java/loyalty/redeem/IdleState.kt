/*
 * View state with no option held and no redeem running.
 */
package loyalty.redeem

object IdleState : OptionDetailsViewState()
