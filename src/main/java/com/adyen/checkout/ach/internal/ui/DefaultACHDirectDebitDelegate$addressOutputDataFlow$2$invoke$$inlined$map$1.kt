/*
 * Forms a cold flow over source: nothing runs until collect is called, and each call starts a new
 * collection of source.
 */
package com.adyen.checkout.ach.internal.ui

import address.AddressOutputData
import state.AddressOutputState

import kotlinx.coroutines.flow.FlowCollector as ValueCollector
import kotlinx.coroutines.flow.Flow as ValueFlow

// Maps each emitted state to its address output data.
class `DefaultACHDirectDebitDelegate$addressOutputDataFlow$2$invoke$$inlined$map$1`(
    val source: ValueFlow<AddressOutputState>,
) : ValueFlow<AddressOutputData> {

    override suspend fun collect(collector: ValueCollector<AddressOutputData>) {
        // Exceptions thrown by the downstream collector propagate out of source.collect to this
        // caller.
        source.collect(`DefaultACHDirectDebitDelegate$addressOutputDataFlow$2$invoke$$inlined$map$1$2`(collector))
    }
}
