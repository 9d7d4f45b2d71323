/*
 * Deletes the cart product variant matching the product's comparableIds through the model's
 * repository.
 */
package com.galtatia.cart

import com.galtatia.models.outletStructured.SProduct

suspend fun deleteRemoteCartProduct(model: CartViewModel, sProduct: SProduct) {
    model.cartRepository.deleteProductVariant(sProduct.comparableIds)
}
