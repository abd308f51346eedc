/*
 * The states of a pay-at-pump fueling.
 */
package hu.jalbenex.core.domain.model.pap.transactionhistory

/**
 * FuelingTransaction uses ERROR when no state is given.
 */
enum class TransactionState { STARTED, FUELING, COMPLETED, CANCELLED, ERROR }
