/*
 * Forwards each AddressOutputState's output to the wrapped collector. The emit call suspends until
 * that downstream emit returns, which paces the source.
 */
package com.adyen.checkout.ach.internal.ui

import address.AddressOutputData
import state.AddressOutputState

import kotlinx.coroutines.flow.FlowCollector as ValueCollector

class `StoredACHDirectDebitDelegate$addressOutputDataFlow$2$invoke$$inlined$map$1$2`(
    val collector: ValueCollector<AddressOutputData>,
) : ValueCollector<AddressOutputState> {

    override suspend fun emit(value: AddressOutputState) {
        collector.emit(value.output)
    }
}
