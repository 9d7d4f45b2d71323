/*
 * Suspends to read whether DataStoreController says the app rating should still be asked.
 */
package com.galtatia.ordertracking

import com.galtatia.session.DataStoreController

suspend fun shouldShowFeedbackRating() : Boolean {
    return DataStoreController.shouldAskAppRating()
}
