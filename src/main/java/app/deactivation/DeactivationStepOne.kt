/*
 * Defines a single stateless DeactivationStep instance for the first step.
 */
package app.deactivation

object DeactivationStepOne : DeactivationStep()
