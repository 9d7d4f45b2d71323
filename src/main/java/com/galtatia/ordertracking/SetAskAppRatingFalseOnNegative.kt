/*
 * Clears the stored ask-for-app-rating flag; it must run inside a coroutine.
 */
package com.galtatia.ordertracking

import com.galtatia.session.DataStoreController

suspend fun setAskAppRatingFalseOnNegative() {
    DataStoreController.setAskAppRating(false)
}
