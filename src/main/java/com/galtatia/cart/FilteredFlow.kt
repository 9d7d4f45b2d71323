/*
 * Wraps a flow so that each collection passes the upstream values through FilteredFlowCollector,
 * which drops everything except true values.
 */
package com.galtatia.cart

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlow<T>(private val upstream: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(FilteredFlowCollector(collector))
    }
}
