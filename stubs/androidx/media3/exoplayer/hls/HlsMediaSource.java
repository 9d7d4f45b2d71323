// Stand-in for Media3's HLS module (media3-exoplayer-hls is not served; the rest of Media3 is).
package androidx.media3.exoplayer.hls;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

/**
 * The stream is handed to Media3's progressive source, which plays single-file media and reports a
 * playback error for an HLS playlist.
 */
public final class HlsMediaSource {
    private HlsMediaSource() {
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /**
         * Ignores the argument, unlike Media3, whose factory keeps it for the HLS sources it
         * creates.
         */
        public Factory setAllowChunklessPreparation(boolean allow) {
            return this;
        }

        public MediaSource createMediaSource(MediaItem mediaItem) {
            return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
        }
    }
}
