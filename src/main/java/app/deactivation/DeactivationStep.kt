package app.deactivation

/** The step of the account deactivation: [DeactivationStepOne] or [DeactivationStepTwo]. */
sealed class DeactivationStep
