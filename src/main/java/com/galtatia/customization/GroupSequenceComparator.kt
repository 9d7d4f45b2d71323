/*
 * Orders customization type groups by ascending sequence; e.g. sequences 2 and 5 give -3, so 2
 * sorts first.
 */
package com.galtatia.customization

import com.galtatia.models.outletStructured.SCustomizationTypeGroup

internal object GroupSequenceComparator: (SCustomizationTypeGroup, SCustomizationTypeGroup) -> Int {
    override fun invoke(group1: SCustomizationTypeGroup, group2: SCustomizationTypeGroup): Int {
        return group1.sequence - group2.sequence
    }
}
