/*
 * Builds membership tiles from a nullable list, keeping only non-null entries whose show flag is
 * not 0. Each tile is bound with its label, tagline, optional PSLA text, optional offer text and
 * two images. The PSLA text comes from the separate LandingPslaResponse, matched by membership id.
 * A tap first logs an analytics event and then hands the membership to the OnSuperSaverClick
 * listener.
 */
package com.galtatia.adapters

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.analytics.Events
import com.galtatia.databinding.ListItemMembershipBinding
import com.galtatia.models.outlet.Membership
import com.galtatia.models.psla.LandingPslaResponse
import com.galtatia.util.FrescoClient
import com.galtatia.util.LandingPageUtil
import com.galtatia.util.extensionMethods.models.getMembershipRank

class RestaurantAdapter(private val memberships: List<Membership?>?,
                        private val pslaResponse: LandingPslaResponse?,
                        private val listener: LandingPageUtil.OnSuperSaverClick) : RecyclerView.Adapter<RestaurantAdapter.MembershipHolder>() {

    class MembershipHolder(val binding: ListItemMembershipBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * This is null when memberships is null, which getItemCount turns into 0. Positions in
     * binding, and the rank sent on click, refer to this filtered list, not the raw one.
     */
    val filteredMemberships = memberships?.filterNotNull()?.filter { it.show != 0 }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MembershipHolder {
        val binding = DataBindingUtil.inflate<ListItemMembershipBinding>(LayoutInflater.from(parent.context),
                R.layout.list_item_membership,parent,false)
        return MembershipHolder(binding!!)
    }

    override fun getItemCount(): Int {
        return filteredMemberships?.size?:0
    }

    override fun onBindViewHolder(holder: MembershipHolder, position: Int) {
        val membership = filteredMemberships?.get(position) ?: return
        val membershipData = holder.binding
        membershipData.brandLabel.text = membership.label
        membershipData.brandDesc.text = membership.brand_tagline

        // The PSLA map is keyed by the id as a string. The text shows only for an active
        // membership with a non-blank entry, and every other case hides the view, so a recycled
        // row keeps no old text.
        pslaResponse?.data?.get(membership.id.toString())?.takeIf {
            !it.psla.isNullOrBlank() && membership.isActive
        }?.let {
            membershipData.brandPslaText.visibility = VISIBLE
            membershipData.brandPslaText.text = it.psla
        } ?: run {
            membershipData.brandPslaText.visibility = GONE
        }

        // The separator is shown and hidden together with the offer text. A null or blank offer
        // hides both.
        membership.oft?.takeIf { off -> off.isNotBlank() }?.let {
            membershipData.brandOfferText.text = it
            membershipData.brandOfferText.visibility = VISIBLE
            membershipData.separator.visibility = VISIBLE
        } ?: run {
            membershipData.brandOfferText.visibility = GONE
            membershipData.separator.visibility = GONE
        }

        FrescoClient.loadImageIntoDraweeView(membershipData.brandLogo, membership.iconImage)
        // inactive brands use the greyed-out variant of the image
        val image = if (membership.isActive) membership.image else membership.image + "_disabled"
        FrescoClient.loadImageIntoDraweeView(membershipData.brandImage, image)
        holder.itemView.setOnClickListener {
            // The rank is taken against the filtered list passed in, and the event is logged
            // before the listener runs.
            Events.clickBannerTile(membership, position, membership.getMembershipRank(filteredMemberships.orEmpty()))
            listener.onMembershipClick(membership)
        }
    }
}
