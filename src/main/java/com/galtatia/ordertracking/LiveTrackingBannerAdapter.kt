/*
 * Binds a RecyclerView of order-tracking banners and reports taps to a caller-supplied listener.
 * Each row inflates the bottom-banner layout. On bind, the row's image loads from a path built
 * from deviceDPI and the banner id, and the row gets a click handler for that banner.
 */
package com.galtatia.ordertracking

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.galtatia.R
import com.galtatia.models.CctBanner

class LiveTrackingBannerAdapter(
    val context: Context,
    val bannerList: List<CctBanner>,
    private val deviceDPI: String,
    private val itemWidth: Int,
    val listener: LiveTrackingBannerClickListener
) :
    RecyclerView.Adapter<LiveTrackingBannerAdapter.LiveTrackingBannerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveTrackingBannerViewHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_order_tracking_bottom_banner, parent, false)
        return LiveTrackingBannerViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: LiveTrackingBannerViewHolder, position: Int) {
        val banner = bannerList[position]

        // The path is the asset base, then the deviceDPI segment, then "/banner/" and the banner
        // id. The same banner id therefore resolves to a different file for each DPI string.
        holder.bottom_banner.setImageURI("https://assets.example/horizontal-rectangle/" + deviceDPI +
                "/banner/" + banner.id)

        // The lambda captures this bind's banner and position, so a rebound holder reports its new
        // item.
        holder.bottom_banner.setOnClickListener {
            listener.onBottomBannerClick(banner, position)
        }
    }

    override fun getItemCount(): Int {
        return bannerList.size
    }

    inner class LiveTrackingBannerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * The view is looked up once per holder and reused on every bind.
         */
        val bottom_banner = itemView.findViewById<SimpleDraweeView>(R.id.bottom_banner)
    }

    interface LiveTrackingBannerClickListener{
        fun onBottomBannerClick(banner: CctBanner, position: Int)
    }

}
