/*
 * Keeps one shared ExoPlayer that streams a video URL through a disk cache and remembers where
 * playback stopped. initializePlayer either rebinds the live player to a new PlayerView or builds
 * a fresh one that starts at lastPosition. releasePlayer stores the current position before
 * freeing the player, so a later call with the same URL resumes there. A different URL discards
 * the player and zeroes the position. The cache is created lazily and reused by every player built
 * here.
 */
package com.galtatia.util

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import java.io.File

object VideoPlayerManager {
    private var player: ExoPlayer? = null
    private var lastPosition = 0L
    private var simpleCache: SimpleCache? = null
    private var lastUrl: String? = null


    /**
     * Built only on the first call and then reused, because Media3 rejects a second SimpleCache on
     * the same folder; the application context keeps no Activity alive, and NoOpCacheEvictor never
     * removes files for size.
     */
    private fun getCache(context: Context): SimpleCache {
        if (simpleCache == null) {
            val cacheDir = File(context.applicationContext.cacheDir, "exo_video_cache")
            val cacheEvictor = NoOpCacheEvictor()
            val databaseProvider = StandaloneDatabaseProvider(context.applicationContext)
            simpleCache = SimpleCache(cacheDir, cacheEvictor, databaseProvider)
        }
        return simpleCache!!
    }

    @JvmStatic
    fun initializePlayer(context: Context, playerView: PlayerView, videoUrl: String) {
        // If URL changed, reset
        if (videoUrl != lastUrl) {
            // Releasing saves the old video's position into lastPosition, so it comes before the
            // reset, and the new video starts at zero.
            releasePlayer()
            lastPosition = 0
            lastUrl = videoUrl
        }

        // Same URL with a live player: only the view is swapped, so playback continues without
        // rebuilding or reloading.
        if (player != null) {
            playerView.player = player
            return
        }

        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
        // Reads try the cache first and go to HTTP on a miss; FLAG_IGNORE_CACHE_ON_ERROR makes
        // cache failures fall back to the network.
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(getCache(context))
            .setUpstreamDataSourceFactory(httpDataSourceFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

        val mediaSourceFactory = DefaultMediaSourceFactory(context)
            .setDataSourceFactory(cacheDataSourceFactory)

        val newPlayer = ExoPlayer.Builder(context)
            .setMediaSourceFactory(mediaSourceFactory)
            .build()
            .apply {
                // Loops the single item forever and starts playing as soon as it is prepared.
                repeatMode = Player.REPEAT_MODE_ONE
                playWhenReady = true
            }

        val mimeType = if (videoUrl.contains("m3u8")) MimeTypes.APPLICATION_M3U8 else MimeTypes.VIDEO_MP4
        val mediaItem = MediaItem.Builder()
            .setUri(videoUrl)
            .setMimeType(mimeType)
            .build()

        newPlayer.setMediaItem(mediaItem)
        // Seeking before prepare makes the first load start at the saved position, which is 0
        // right after a URL change.
        newPlayer.seekTo(lastPosition)
        newPlayer.prepare()

        player = newPlayer
        playerView.player = player
    }

    @JvmStatic
    fun getPlayer(): Player? = player

    @JvmStatic
    fun releasePlayer() {
        player?.let {
            // Read before release, while the player still reports its position.
            lastPosition = it.currentPosition
            it.release()
        }
        // Cleared so the next initializePlayer builds a new player instead of rebinding a released
        // one.
        player = null
    }
}
