/*
 * Renders a promotional banner card whose content is chosen by the banner's ext field: a looping
 * Lottie animation for "animation", a video without playback controls for "video", and a cached
 * image for anything else. MainPromotionalCard owns the clipped, clickable card box and picks the
 * branch. PromoVideo keeps one PlayerView and binds it to the player held by VideoPlayerManager.
 * promoOutlineProvider rounds the video view's bottom corners to match the card's 26dp clip.
 */
package com.galtatia.landing.home

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.ui.PlayerView
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieConstants
import com.galtatia.R
import com.galtatia.models.CctBanner
import com.galtatia.util.CachedImage
import com.galtatia.util.Constants
import com.galtatia.util.LottieLoader
import com.galtatia.util.Util
import com.galtatia.util.VideoPlayerManager
import com.galtatia.util.extensionMethods.compose.clickable
import com.galtatia.util.extensionMethods.compose.toPx

@Composable
fun MainPromotionalCard(
    banner: CctBanner,
    onBannerClick: (banner: CctBanner, section: String, position: Int) -> Unit
) {
    val context = LocalContext.current
    // Height is width divided by 1.41, so a 360dp wide card is about 255dp tall. Only the bottom
    // corners are rounded.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1.41f)
            .clip(
                RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomStart = 26.dp,
                    bottomEnd = 26.dp
                )

            )
            .clickable {
                // Every click reports the fixed section "main_promotional_card" and position 0.
                onBannerClick(banner, "main_promotional_card", 0)
            },
        contentAlignment = Alignment.TopStart

    ) {
                    // Any ext value other than "animation" or "video", including an unknown one,
                    // falls through to the image branch.
                    when (banner.ext) {
                "animation" -> {
                    val lottieUrl =
                        Constants.ENDPOINT_ASSET_BASE_URL + "lottie_files/19/" + banner.id
                    val composition by LottieLoader.rememberLottieCompositionFromUrl(lottieUrl)

                    // While the composition is null, this branch draws nothing and the card stays
                    // empty.
                    composition?.let {
                        LottieAnimation(
                            composition = it,
                            iterations = LottieConstants.IterateForever
                        )
                    }
                }

                "video" -> {
                    PromoVideo(banner)
                }

                else -> {
                    // The path includes the device DPI from Util.getDeviceDPI, so each screen
                    // density requests its own asset. The same dummy drawable is shown while
                    // loading and on error.
                    CachedImage(
                        url = Constants.ENDPOINT_ASSET_BASE_URL +"horizontal-rectangle/" + Util.getDeviceDPI(context) + "/banner/" + banner.id,
                        contentDescription = "Main Promotional Image",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                        placeholderRes = R.drawable.dummy_product_image,
                        errorRes = R.drawable.dummy_product_image )
                }
            }
    }
}

@Composable
fun PromoVideo(banner: CctBanner) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Create the PlayerView once and keep it across recompositions
    val playerView = remember {
        // RESIZE_MODE_ZOOM fills the view and crops the video to keep its aspect ratio.
        PlayerView(context).apply {
            resizeMode = androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            useController = false
            clipToOutline = true
            outlineProvider = promoOutlineProvider(context)
        }
    }

    // The effect is keyed on banner.id and lifecycleOwner. If either changes, onDispose runs first
    // and releases the player before the new setup starts.
    DisposableEffect(banner.id, lifecycleOwner) {
        val videoUrl = Constants.ENDPOINT_ASSET_BASE_URL + "m3u8_files/19/" + banner.id

        // Initialize player or reuse existing one
        if (VideoPlayerManager.getPlayer() == null) {
            VideoPlayerManager.initializePlayer(context, playerView, videoUrl)
        } else {
            // Attach the already existing player
            playerView.player = VideoPlayerManager.getPlayer()
        }
        // play() is called in both branches. The safe call skips it if no player exists.
        VideoPlayerManager.getPlayer()?.play()

        onDispose {
            // Detach & release
            playerView.player = null
            VideoPlayerManager.releasePlayer()
        }
    }

    // The factory returns the remembered view, so the same PlayerView instance is reused across
    // recompositions.
    AndroidView(
        factory = { playerView },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    )
}

fun promoOutlineProvider(context: Context): ViewOutlineProvider = object : ViewOutlineProvider() {
    private val radius = 26.dp.toPx(context).toInt()
    override fun getOutline(view: View, outline: Outline) {
        // The rectangle starts one radius above the view's top edge, so its rounded top corners
        // fall outside the view and only the bottom corners show as rounded. At density 3, 26dp
        // gives 78px, and the rectangle spans y = -78 to the view's height.
        outline.setRoundRect(0, -radius, view.width, view.height, radius.toFloat())
    }
}
