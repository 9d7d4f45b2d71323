/*
 * Displays a remote image through Coil's AsyncImage using the shared loader from CoilClient, with
 * memory and network caching enabled on the request. Optional placeholder and error drawables are
 * attached only when given. A request listener reports success to onLoaded and reports failure,
 * with its throwable, to onError.
 */
package com.galtatia.util

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

@Composable
fun CachedImage(
    url: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    @DrawableRes placeholderRes: Int? = null,
    @DrawableRes errorRes: Int? = null,
    onLoaded: (() -> Unit)? = null,
    onError: ((Throwable?) -> Unit)? = null
) {
    val context = LocalContext.current

    // Get the Coil ImageLoader instance
    val imageLoader = remember { CoilClient.getImageLoader(context) }

    // A new ImageRequest, with a new listener object, is built on every recomposition; only the
    // loader is kept by remember.
    AsyncImage(
        model = ImageRequest.Builder(context)
            .data(url)
            .apply {
                // A null id skips the builder call, so no drawable of that kind is set on the
                // request.
                placeholderRes?.let { placeholder(it) }
                errorRes?.let { error(it) }
            }
            .memoryCachePolicy(CachePolicy.ENABLED)
            .networkCachePolicy(CachePolicy.ENABLED)
            .listener(
                object : ImageRequest.Listener {
                    // Start and cancel are ignored, so a cancelled load invokes neither callback.
                    override fun onStart(request: ImageRequest) = Unit
                    override fun onCancel(request: ImageRequest) = Unit

                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        onError?.invoke(result.throwable)
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        onLoaded?.invoke()
                    }
                }
            )
            .build(),
        contentDescription = contentDescription,
        contentScale = contentScale,
        modifier = modifier,
        imageLoader = imageLoader
    )
}
