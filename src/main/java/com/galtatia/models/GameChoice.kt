/*
 * Pairs a choice code with its text; either may be null.
 */
package com.galtatia.models

data class GameChoice(
    val code: String?,
    val text: String?
)
