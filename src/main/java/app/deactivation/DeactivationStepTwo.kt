/*
 * Defines a single stateless DeactivationStep instance for the second step.
 */
package app.deactivation

object DeactivationStepTwo : DeactivationStep()
