/*
 * Holds the tickets reply plus one flag that is set locally.
 */
package com.galtatia.models.chatbot

import com.galtatia.models.meta.Meta

/**
 * Reply of the active chat tickets call. bubbleToShow is not sent by the server: the repository
 * sets it to say whether the chat bubble may show.
 */
class ActiveTicketsApiResponse {
    var meta: Meta? = null
    var tickets: List<Ticket>? = null
    /**
     * Java callers read this flag as isBubbleToShow; it starts false.
     */
    @get:JvmName("isBubbleToShow")
    var bubbleToShow: Boolean = false
}
