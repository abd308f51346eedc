/*
 * A field-free singleton StatelessAction whose equals and toString come from data object.
 */
package ui.actions

data object DismissAction: StatelessAction()
