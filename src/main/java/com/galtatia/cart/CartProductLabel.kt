/*
 * Function object that maps a product to its label text.
 */
package com.galtatia.cart

import com.galtatia.models.outletStructured.SProduct

private object CartProductLabel : Function1<SProduct, CharSequence> {
    override fun invoke(p: SProduct): CharSequence {
        return p.label
    }
}
