/*
 * Shows a list of BrandingInfo benefits in one of three row styles, chosen by the tag given to the
 * constructor. onCreateViewHolder picks the layout and holder class from the tag and ignores
 * viewType, so every row in one adapter has the same style. onBindViewHolder then works by the
 * holder's class. Only the default style shows the body text and the item's own icon. The two
 * bottom-sheet styles show the heading next to a fixed check drawable.
 */
package com.galtatia.eatclubMembership.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.galtatia.R
import com.galtatia.eatclubMembership.BrandingInfo
import com.galtatia.util.CustomTextView

/**
 * tag must match exactly. Any other string, including one that differs only in case, gets the
 * default layout.
 */
class EatClubBenefitsAdapter(
    private val tag: String,
    private val benefitsList: List<BrandingInfo>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The default layout must contain heading, description and icon views of these types.
     */
    class EatClubBenefitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val heading: TextView = itemView.findViewById(R.id.heading)
        val description: TextView = itemView.findViewById(R.id.description)
        val icon: SimpleDraweeView = itemView.findViewById(R.id.icon)
    }

    /**
     * This holder has the same fields as the bottom-sheet holder, but it is a separate class, so
     * binding can give it a different check drawable.
     */
    class EatClubBenefitViewHolderLight(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val heading: CustomTextView = itemView.findViewById(R.id.heading)
        val icon: ImageView = itemView.findViewById(R.id.icon)
    }

    class EatClubBottomSheetBenefitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val heading: CustomTextView = itemView.findViewById(R.id.heading)
        val icon: ImageView = itemView.findViewById(R.id.icon)
    }

    override fun getItemCount(): Int {
        return benefitsList.size
    }

    /**
     * All three branches compare the same tag, so every call for one adapter returns the same
     * holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when {
            tag == "EatclubBottomSheetFragment" -> {
                val view = inflater.inflate(
                    R.layout.layout_eatclub_bottom_sheet_benefits, parent, false
                )
                EatClubBottomSheetBenefitViewHolder(view)
            }
            tag == "EatclubBottomSheetFragmentWhite" -> {
                val view = inflater.inflate(
                    R.layout.layout_eatclub_sheet_benefits_white, parent, false
                )
                EatClubBenefitViewHolderLight(view)
            }
            else -> {
                val view =
                    inflater.inflate(R.layout.layout_eatclub_benefit, parent, false)
                EatClubBenefitViewHolder(view)
            }
        }
    }

    /**
     * The when has no else branch. It covers each of the three holder classes that
     * onCreateViewHolder creates.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EatClubBenefitViewHolder -> {
                holder.heading.text = benefitsList[position].heading
                holder.description.text = benefitsList[position].body
                // The icon comes from the item's icon string through the drawee view, unlike the
                // fixed drawables below.
                holder.icon.setImageURI(benefitsList[position].icon)
            }
            is EatClubBottomSheetBenefitViewHolder -> {
                holder.heading.text = benefitsList[position].heading
                // The bottom-sheet style uses a black check, and the white style further down uses
                // the membership check.
                holder.icon.setImageResource(R.drawable.black_check_circle)
            }
            is EatClubBenefitViewHolderLight -> {
                holder.heading.text = benefitsList[position].heading
                holder.icon.setImageResource(R.drawable.ic_check_eatclub_membership)
            }
        }
    }
}
