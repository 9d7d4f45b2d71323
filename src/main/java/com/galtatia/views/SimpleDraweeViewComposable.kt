/*
 * Wraps a Fresco SimpleDraweeView for Compose. The factory builds the view and its hierarchy, and
 * update hands the current url to FrescoClient for loading.
 */
package com.galtatia.views

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.galtatia.util.FrescoClient

@Composable
fun SimpleDraweeViewComposable(url: String, placeholder: Int, scaleType: ScalingUtils.ScaleType) {
    // The factory runs once per view instance, so placeholder and scaleType are fixed when the
    // view is created. Update runs after creation and again when recomposed with a different url,
    // reloading into the same view, which always fills its parent.
    AndroidView(
        factory = { context ->
            val simpleDraweeView = SimpleDraweeView(context)
            val genericDraweeHierarchy = GenericDraweeHierarchyBuilder(context.resources)
                .setPlaceholderImage(placeholder)
                .setPlaceholderImageScaleType(scaleType)
                .setActualImageScaleType(scaleType)
                .build()
            simpleDraweeView.hierarchy = genericDraweeHierarchy
            simpleDraweeView
        },
        modifier = Modifier
            .fillMaxSize(),
        update = { view ->
            FrescoClient.loadImageIntoDraweeView(view, url)
        }
    )
}
