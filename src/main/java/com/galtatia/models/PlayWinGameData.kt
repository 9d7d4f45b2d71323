/*
 * Game details, active order, earned credit and credit filter, where only earned_credit is
 * non-nullable.
 */
package com.galtatia.models

data class PlayWinGameData(val game_details: MatchDetails?,
                           val active_order: String?,
                           val earned_credit : Int,
                           val credit_filter : String?)
