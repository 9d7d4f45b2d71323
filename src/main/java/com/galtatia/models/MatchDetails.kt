/*
 * Holds one game's code, header HTML, choice list, selected choice code and lock flag.
 */
package com.galtatia.models

/**
 * Every field except is_locked is nullable.
 */
data class MatchDetails(
    val game_code: String?,
    val header_html: String?,
    val choices: List<GameChoice>?,
    val selected_choice: String?,
    val is_locked: Boolean,
    val credit_reason: String?,
    val tnc_name: String?,
    val image_id: String?
)
