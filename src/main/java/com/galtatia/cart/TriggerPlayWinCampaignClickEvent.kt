/*
 * Logs a click on the PlayWin campaign, with no parameters.
 */
package com.galtatia.cart

import com.galtatia.analytics.Events

internal fun sendPlayWinCampaignClickEvent() {
    Events.playWinCampaignClickEvent()
}
