/*
 * Also sets the ask-for-app-rating flag to false; it must be called from a coroutine.
 */
package com.galtatia.ordertracking

import com.galtatia.session.DataStoreController

suspend fun setAskAppRatingFalseOnPositive() {
    DataStoreController.setAskAppRating(false)
}
