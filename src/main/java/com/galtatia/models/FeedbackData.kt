/*
 * Feedback payload: food and experience ratings kept as strings, with free text, channel, order id
 * and image URLs.
 */
package com.galtatia.models

data class FeedbackData(
        val food_rating: String,
        val food_feedback: String,
        val experience_rating: String,
        val channel: String,
        val experience_feedback: String,
        val order_id: String,
        val image_urls: List<String>
)
