/*
 * Forwards each value downstream only when it is true, reading every value as a Boolean.
 */
package com.galtatia.cart

import kotlinx.coroutines.flow.FlowCollector

class FilteredFlowCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value as Boolean) {
            collector.emit(value)
        }
    }
}
