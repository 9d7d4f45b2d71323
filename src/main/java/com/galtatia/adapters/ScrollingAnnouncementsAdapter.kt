/*
 * Shows CctBanner images whose size, corner rounding, title and margins depend on the BannerType
 * given at construction. Each bind builds the image URL from the banner id and the device DPI, and
 * it shows a title only for WOYM banners. It then resizes the drawee through
 * handleSimpleDraweeView and sets margins on the fresh layout params that call leaves behind. A
 * tap reaches the AnnouncementClickListener, along with the type's displayName, only when the
 * banner has an override action or a full action type, URL and title.
 */
package com.galtatia.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.galtatia.R
import com.galtatia.models.CctBanner
import com.galtatia.util.Constants
import com.galtatia.util.CustomTextView
import com.galtatia.util.Util
import com.galtatia.util.ViewUtils

class ScrollingAnnouncementsAdapter(
    private val bannerList: List<CctBanner>,
    private val type: BannerType,
    private val clickListener: AnnouncementClickListener
) :
    RecyclerView.Adapter<ScrollingAnnouncementsAdapter.ScrollingAnnouncementViewHolder>() {
    interface AnnouncementClickListener {
        fun onAnnouncementClicked(banner: CctBanner?, type: String?, position: Int)
    }

    class ScrollingAnnouncementViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val image: SimpleDraweeView
        val name: CustomTextView
        val layout: LinearLayout

        init {
            image = itemView.findViewById(R.id.drawee_view)
            name = itemView.findViewById(R.id.banner_name)
            layout = itemView.findViewById(R.id.scrolling_announcement_view)
        }
    }

    /**
     * Width is a fraction of Constants.SCREEN_WIDTH_OF_WINDOW, and height is that width divided by
     * the aspect ratio. With a 1080-pixel width, LANDING_FEATURE gives 864 by 298 and ICON_BANNERS
     * gives 237 by 292. LANDING_FEATURE and PROMOTIONAL_LEADERBOARD get a 10dp corner radius; the
     * other two get circle rounding switched off.
     */
    private fun handleSimpleDraweeView(holder: ScrollingAnnouncementViewHolder) {
        var width: Int = Constants.SCREEN_WIDTH_OF_WINDOW
        // Only LANDING_FEATURE keeps this default; every other type sets its own ratio.
        var aspectRatio: Float = 2.89f
        var rounding = RoundingParams.asCircle().setRoundAsCircle(false)
        val radius = Util.dp2px(holder.itemView.context, 10).toFloat()

        when (type) {
            BannerType.LANDING_FEATURE -> {
                width = (width.toDouble() * 0.8).toInt()
                rounding = RoundingParams.fromCornersRadius(radius)
            }

            BannerType.ICON_BANNERS -> {
                width = (width.toDouble() * 0.22).toInt()
                rounding = RoundingParams.asCircle().setRoundAsCircle(false)
                aspectRatio = 0.81f
            }

            BannerType.WOYM_BANNERS -> {
                width = (width.toDouble() * 0.25).toInt()
                rounding = RoundingParams.asCircle().setRoundAsCircle(false)
                aspectRatio = 1.34f
            }

            BannerType.PROMOTIONAL_LEADERBOARD -> {
                width = (width.toDouble() * 0.8).toInt()
                rounding = RoundingParams.fromCornersRadius(radius)
                aspectRatio = 2.51f
            }
        }

        holder.image.layoutParams =
            LinearLayout.LayoutParams(width, (width / aspectRatio).toInt())
        holder.image.aspectRatio = aspectRatio
        (holder.image.hierarchy as GenericDraweeHierarchy).roundingParams = rounding
        // New LinearLayout params carry zero margins, so each bind starts from no margin.
        holder.layout.layoutParams = LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScrollingAnnouncementViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cct_banner, parent, false)
        return ScrollingAnnouncementViewHolder(view)
    }

    override fun onBindViewHolder(holder: ScrollingAnnouncementViewHolder, position: Int) {
        val banner = bannerList[position] ?: return
        val imageUrl = ViewUtils.getImageUrl(
            5,
            Util.getDeviceDPI(holder.itemView.context),
            "banner",
            banner.id
        )
        holder.image.setImageURI(imageUrl)

        // This starts as GONE on every bind, so a recycled holder hides a title it showed for an
        // earlier banner with a non-blank name.
        var visibility: Int = GONE

        if (type == BannerType.WOYM_BANNERS && !banner.name.isNullOrBlank()) {
            holder.name.text = banner.name
            visibility = VISIBLE
        }

        holder.name.visibility = visibility

        // This runs before the margins are set, because it replaces the container's layout params
        // and would otherwise wipe them.
        handleSimpleDraweeView(holder)

        val layoutParams = holder.layout.layoutParams
        // After handleSimpleDraweeView these are LinearLayout params, which extend
        // MarginLayoutParams, so the margins below take effect.
        val marginParams: MarginLayoutParams? =
            if (layoutParams is MarginLayoutParams) layoutParams else null

        when (type) {
            BannerType.WOYM_BANNERS -> {
                marginParams?.marginStart = Util.dp2px(holder.layout.context, 16)
                marginParams?.topMargin = Util.dp2px(holder.layout.context, 16)

                // items in the last row of the grid get an end margin
                if (itemCount % 2 == 0 && position > itemCount - 3) {
                    marginParams?.marginEnd = Util.dp2px(holder.layout.context, 16)
                } else if (itemCount % 2 == 1 && position > itemCount - 2) {
                    marginParams?.marginEnd = Util.dp2px(holder.layout.context, 16)
                }
            }

            else ->
                // the first item gets the start margin
                if (position == 0) {
                    marginParams?.marginStart = Util.dp2px(holder.layout.context, 16)
                }

                // adding margin to the end if last item
                else if (position == itemCount - 1) {
                    marginParams?.marginStart = Util.dp2px(holder.layout.context, 8)
                    marginParams?.marginEnd = Util.dp2px(holder.layout.context, 16)
                }

                // adding margin between them otherwise
                else {
                    marginParams?.marginStart = Util.dp2px(holder.layout.context, 8)
                }

        }

        holder.layout.layoutParams = marginParams
        holder.layout.setOnClickListener {
            // A tap is passed on only for an override action, or when action type, URL and title
            // are all set; otherwise it does nothing.
            if (bannerList[position] != null
                && (
                        bannerList[position].override_action != null
                                || (
                                bannerList[position].action_type != null
                                        && bannerList[position].action_url != null
                                        && bannerList[position].action_title != null
                                )
                        )
            ) {
                // The listener gets the type's displayName string, for example "landing_woym_grid"
                // for WOYM_BANNERS, rather than the enum itself.
                clickListener.onAnnouncementClicked(bannerList[position], type.displayName, position
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return bannerList.size
    }

    /**
     * displayName is the string handed to AnnouncementClickListener. The constant itself also
     * picks each banner's width, ratio, rounding, title visibility and margins.
     */
    enum class BannerType(val displayName: String) {
        LANDING_FEATURE("landing_feature"),
        PROMOTIONAL_LEADERBOARD("promotional_leaderboard"),
        ICON_BANNERS("icon_banners"),
        WOYM_BANNERS("landing_woym_grid");
    }
}
