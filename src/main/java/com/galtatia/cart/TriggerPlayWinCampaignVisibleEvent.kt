/*
 * Logs that the PlayWin campaign became visible, with no parameters.
 */
package com.galtatia.cart

import com.galtatia.analytics.Events

internal fun sendPlayWinCampaignVisibleEvent() {
    Events.playWinCampaignVisibleEvent()
}
