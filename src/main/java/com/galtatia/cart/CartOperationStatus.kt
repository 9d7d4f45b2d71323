package com.galtatia.cart

/**
 * Private constructor: instances can only be subclasses declared alongside it.
 */
sealed class CartOperationStatus private constructor()
