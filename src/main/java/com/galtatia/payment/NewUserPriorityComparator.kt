package com.galtatia.payment

import com.galtatia.ponchopayments.models.PaymentMethod

// Orders payment methods by the position of their code in the priority list.
class NewUserPriorityComparator<T>(val priorityList: List<String>) : Comparator<PaymentMethod> {

    override fun compare(a: PaymentMethod, b: PaymentMethod): Int {
        val indexA = priorityList.indexOf(a.code)
        val indexB = priorityList.indexOf(b.code)
        // indexOf gives -1 for codes missing from the list, so unlisted methods sort before every
        // listed one.
        return compareValues(indexA, indexB)
    }
}
