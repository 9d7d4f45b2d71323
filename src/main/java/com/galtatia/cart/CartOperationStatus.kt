package com.galtatia.cart

/**
 * Protected constructor: instances can only be its subclasses in this package.
 */
sealed class CartOperationStatus protected constructor()
