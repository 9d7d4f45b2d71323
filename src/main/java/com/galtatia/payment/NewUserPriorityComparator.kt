package com.galtatia.payment

import com.galtatia.ponchopayments.models.PaymentMethod

// Orders payment methods by the position of their code in the priority list.
class NewUserPriorityComparator<T>(val priorityList: List<String>) : Comparator<PaymentMethod> {

    override fun compare(a: PaymentMethod, b: PaymentMethod): Int {
        val indexA = priorityList.indexOf(a.code).let { if (it < 0) Int.MAX_VALUE else it }
        val indexB = priorityList.indexOf(b.code).let { if (it < 0) Int.MAX_VALUE else it }
        return compareValues(indexA, indexB)
    }
}
