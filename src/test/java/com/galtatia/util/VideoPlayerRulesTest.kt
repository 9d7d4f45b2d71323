package com.galtatia.util

import androidx.media3.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The home's promotional video player: a different video starts at its beginning, not where the last one stopped. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerRulesTest {
    @Test
    fun aDifferentVideoStartsAtItsBeginning() {
        val app = RuntimeEnvironment.getApplication()
        val view = PlayerView(app)
        VideoPlayerManager.initializePlayer(app, view, Constants.ENDPOINT_ASSET_BASE_URL + "promo/63.mp4")
        VideoPlayerManager.getPlayer()!!.seekTo(7000)
        VideoPlayerManager.initializePlayer(app, view, Constants.ENDPOINT_ASSET_BASE_URL + "promo/64.mp4")
        assertEquals(0L, VideoPlayerManager.getPlayer()!!.currentPosition)
        VideoPlayerManager.releasePlayer()
    }
}
