/*
 * Shows a grid of brand logos loaded by URL, with each tile sized from the window width, and
 * passes a tapped logo's URL to the listener. The adapter is meant to be used with the grid from
 * setLayoutManager, whose six-span lookup puts three tiles in each row and widens a short last
 * row. onBindViewHolder then pulls the two tiles of a two-item last row toward each other. Images
 * load through Fresco, and each load reuses the view's existing controller.
 */
package com.galtatia.eatclubMembership.adapters

import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.FrameLayout.LayoutParams
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.galtatia.databinding.BrandsOnBoardItemBinding
import com.galtatia.util.Constants
import com.galtatia.util.Util

class BrandsOnBoardAdapter(
    private val urlList: List<String>,
    private val listener: BrandsOnBoardClickListener
) : RecyclerView.Adapter<BrandsOnBoardAdapter.ViewHolder>() {
    override fun getItemCount(): Int {
        return urlList.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BrandsOnBoardAdapter.ViewHolder {
        return ViewHolder(
            BrandsOnBoardItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: BrandsOnBoardAdapter.ViewHolder,
        position: Int
    ) {
        val url = urlList[position]
        setImageUri(url, holder.brandLogo)
        // The lambda keeps the URL for this position, and a rebind replaces the click listener.
        holder.brandLogo.setOnClickListener {
            listener.onBrandsOnBoardIconClicked(url)
        }
        // Each tile is a square: the window width minus 54dp, divided by three and rounded down by
        // integer division. For example, 1080px at density 3 gives (1080 - 162) / 3 = 306px.
        val side =
            (Constants.SCREEN_WIDTH_OF_WINDOW - Util.dp2px(holder.container.context, 54)) / 3
        holder.brandLogo.layoutParams = LayoutParams(side, side)
        // The frame is 8dp taller than the tile, which leaves vertical space between rows.
        holder.frameLayout.layoutParams =
            LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Util.dp2px(holder.container.context, 8) + side
            )
        holder.container.layoutParams = LayoutParams(side, side).apply {
            gravity = Gravity.CENTER
        }
        // The radius is half the side, so the card is drawn as a circle.
        holder.container.radius = Util.dp2px(
            holder.container.context,
            Util.px2dp(holder.container.context, side) / 2
        ).toFloat()
        // With two items in the last row, push them toward each other
        if (itemCount % 3 == 2) {
            // These two items get span 3 (half the width) from the lookup. END on the first and
            // START on the second move them toward the center. With 8 items, this applies to
            // positions 6 and 7.
            val params = LayoutParams(side, side)
            if (position == itemCount - 2) {
                params.gravity = Gravity.END or Gravity.CENTER_HORIZONTAL
                holder.container.layoutParams = params
            } else if (position == itemCount - 1) {
                params.gravity = Gravity.START or Gravity.CENTER_HORIZONTAL
                holder.container.layoutParams = params
            }
        }
    }

    inner class ViewHolder(binding: BrandsOnBoardItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val brandLogo: SimpleDraweeView = binding.brandLogo
        val container: CardView = binding.container
        val frameLayout: FrameLayout = binding.frameLayout
    }

    /**
     * Progressive rendering lets a progressive image show while it is still loading.
     */
    private fun setImageUri(url: String, view: SimpleDraweeView) {
        val request: ImageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
            .setProgressiveRenderingEnabled(true)
            .build()
        val controller = Fresco.newDraweeControllerBuilder()
            .setImageRequest(request)
            .setOldController(view.controller)
            .build()
        view.controller = controller
    }

    /**
     * Six spans fit three 2-span tiles, two 3-span tiles or one 6-span tile per row. ite must
     * equal the adapter's item count, because the lookup finds the last row from it.
     */
    fun setLayoutManager(context: Context, ite: Int): LayoutManager {
        val layoutManager = GridLayoutManager(context, 6)
        val spanLookup = BrandsLayoutManager(ite)
        layoutManager.spanSizeLookup = spanLookup
        return layoutManager
    }

    inner class BrandsLayoutManager(val size: Int) : GridLayoutManager.SpanSizeLookup() {
        // Three per row on a 6-span grid; an incomplete last row is spread to fill the width
        override fun getSpanSize(position: Int): Int {
            // With size 5, positions 3 and 4 get span 3. With size 4, position 3 gets span 6. With
            // size 6, every position gets span 2.
            if (size % 3 == 2) {
                if (position == size - 2 || position == size - 1) return 3
            } else if (size % 3 == 1) {
                if (position == size - 1) {
                    return 6
                }
            }
            return 2
        }

    }

    interface BrandsOnBoardClickListener {
        fun onBrandsOnBoardIconClicked(iconUrl: String)
    }

}
