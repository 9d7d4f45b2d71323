/*
 * Fills a fragment's membership section for an outlet. With fewer than two memberships the section
 * is hidden; otherwise the outlet's membership_layout string picks one of three layouts. The
 * one-tile layout hands the whole list to a RecyclerView adapter. The two-tile grid and the
 * default strip each inflate one tile per membership into the memberships ViewGroup and also
 * record it in membershipViewsList. Each tile shows a description looked up in the response by
 * membership id, an offer name and an image, and a tap calls the listener and logs an analytics
 * event.
 */
package com.galtatia.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.firebase.analytics.FirebaseAnalytics
import com.galtatia.R
import com.galtatia.adapters.RestaurantAdapter
import com.galtatia.models.outlet.Membership
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.psla.LandingPslaResponse
import java.lang.ref.WeakReference

class LandingPageUtil {
    /**
     * Receives the membership whose tile was tapped; it is called before the analytics event is
     * logged.
     */
    interface OnSuperSaverClick {
        fun onMembershipClick(membership: Membership)
    }
    companion object {
        @JvmStatic
        fun inflateMemberships(
            outlet: SOutlet?,
            fragment: Fragment,
            fragmentView: View,
            membershipViewsList: MutableList<View>,
            memberships: ViewGroup,
            restaurants: RecyclerView,
            response: LandingPslaResponse?,
            listener: OnSuperSaverClick
        ) {
            // A null outlet, a null list or a single membership all reach the else branch, which
            // hides layout_membership.
            if (outlet?.memberships != null && outlet.memberships.size >= 2) {
                fragmentView.findViewById<View?>(R.id.layout_membership)?.visibility = View.VISIBLE
                // Both the tracking list and the container are emptied first, so repeated calls do
                // not stack duplicate tiles.
                membershipViewsList.clear()
                memberships.removeAllViews()
                if (outlet.membership_layout == "1-rect-tile-layout") {
                    restaurants.visibility = View.VISIBLE
                    memberships.visibility = View.GONE
                    // In this layout no tiles are inflated, so membershipViewsList stays empty.
                    restaurants.adapter = RestaurantAdapter(outlet.memberships, response, listener)
                } else {
                    val params: ViewGroup.MarginLayoutParams
                    if (outlet.membership_layout == "2-rect-tile-layout") {
                        restaurants.visibility = View.GONE
                        memberships.visibility = View.VISIBLE
                        (memberships as GridLayout).apply {
                            this.columnCount = 2
                            this.rowCount = outlet.memberships.size / 2
                        }
                        // Tile width is half of SCREEN_WIDTH_OF_WINDOW plus Util.px2dp(context,
                        // 30) minus 48dp in pixels, and height is 98% of that width; for example,
                        // a sum of 1000 gives 500 by 490.
                        val mWidth = (Constants.SCREEN_WIDTH_OF_WINDOW +
                                Util.px2dp(fragment.context, 30) -
                                Util.dp2px(fragment.context, 48)) / 2
                        val mHeight = (mWidth * 0.98).toInt()
                        // This one params object is created once and given to every tile in the
                        // loop below.
                        params = ViewGroup.MarginLayoutParams(mWidth, mHeight).apply {
                            this.bottomMargin = Util.dp2px(fragment.context, 14)
                            this.marginStart = Util.dp2px(fragment.context, 8)
                            this.marginEnd = Util.dp2px(fragment.context, 8)
                        }
                    } else {
                        restaurants.visibility = View.GONE
                        memberships.visibility = View.VISIBLE
                        // mWidth is 80% of the widened screen width minus 32dp, and the strip's
                        // height is half of it; for example, an mWidth of 600 gives a strip 300
                        // pixels high.
                        val mWidth = ((Constants.SCREEN_WIDTH_OF_WINDOW + Util.px2dp(fragment.context, 30)) * (0.8) - (Util.dp2px(fragment.context, 16) * 2)).toInt()
                        memberships.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (mWidth/(2*1f)).toInt())
                        // Strip tiles wrap their content width, fill the strip height and get a
                        // 16dp start margin.
                        params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                            this.marginStart = Util.dp2px(fragment.context, 16)
                        }
                    }
                    for ((index, membership) in (outlet.memberships ?: mutableListOf()).withIndex()) {
                        var brandImage = membership.image
                        // Inactive memberships load their image under the same name with a
                        // _disabled suffix.
                        if (!membership.isActive) brandImage += "_disabled"
                        // The tile is inflated with no parent, so its layout params are set
                        // explicitly below.
                        val tileLay = LayoutInflater.from(fragment.context).inflate(R.layout.landing_membership_tile, null, false)
                        val medDesc = tileLay.findViewById<CustomTextView>(R.id.brand_psla_text)
                        val medName = tileLay.findViewById<CustomTextView>(R.id.brand_offer_text)
                        // The description is shown only when the response has a non-blank psla for
                        // this id and the membership is active; any missing link hides it.
                        val actDesc = response?.data?.get(membership.id.toString())?.psla
                                ?.takeIf { it.isNotBlank() }
                                ?.takeIf { membership.isActive }
                                ?.also { medDesc.visibility = View.VISIBLE; medDesc.text = it }
                        if (actDesc == null) medDesc.visibility = View.GONE
                        // The offer name is shown whenever it is non-blank, whether or not the
                        // membership is active.
                        val actName = membership.oft
                                ?.takeIf { it.isNotBlank() }
                                ?.also { medName.text = it; medName.visibility = View.VISIBLE }
                        if (actName == null) medName.visibility = View.GONE
                        // Only in the strip layout, the last tile gets a 16dp end margin that
                        // matches the start margin.
                        if (outlet.membership_layout != "2-rect-tile-layout" && index == outlet.memberships.size - 1) {
                            params.marginEnd = Util.dp2px(fragment.context, 16)
                        }
                        tileLay.layoutParams = params
                        val brandImg = tileLay.findViewById<SimpleDraweeView>(R.id.brand_image)
                        FrescoClient.loadImageIntoDraweeView(brandImg, brandImage)
                        // membershipViewsList is kept in the same order as the children added to
                        // memberships.
                        membershipViewsList.add(tileLay)
                        memberships.addView(tileLay)
                        // Each listener keeps its own membership and index; analytics is logged
                        // only if the fragment still has a context, and the position reported is
                        // 1-based.
                        tileLay.setOnClickListener {
                            listener.onMembershipClick(membership)
                            fragment.context?.let {contextOfView->
                                Util.customClickEventsAnalytics(FirebaseAnalytics.getInstance(contextOfView), Constants.CUSTOM_CLICK_EVENT,
                                    Constants.PREVIOUS_SCREEN, contextOfView.getString(R.string.title_landing_screen),
                                    membership.name, "Membership", index + 1, WeakReference<Context>(contextOfView))
                            }
                        }
                    }
                }
            } else
                fragmentView.findViewById<View?>(R.id.layout_membership)?.visibility = View.GONE
        }
    }
}
