/*
 * Shows a list of banner image URLs, one per item, each loaded into a Fresco drawee view. When a
 * banner is tapped, its adapter position goes to the BannerClickListener given at construction.
 */
package com.galtatia.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.databinding.CctBannerBinding

class CategoryBannerAdapter(
    private val urls: List<String>,
    private val listener: BannerClickListener
) :
    RecyclerView.Adapter<CategoryBannerAdapter.CategoryBannerHolder>() {
    interface BannerClickListener {
        fun bannerClickedPosition(position: Int)
    }

    class CategoryBannerHolder(val binding: CctBannerBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CategoryBannerHolder {
        return CategoryBannerHolder(
            CctBannerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return urls.size
    }

    override fun onBindViewHolder(holder: CategoryBannerHolder, position: Int) {
        val bannerUrl = urls[position] ?: return
        holder.binding.draweeView.setImageURI(bannerUrl)
        // The drawee sets its height from its width at a width-to-height ratio of 2.03, so a
        // banner 1015 pixels wide is drawn 500 pixels tall.
        holder.binding.draweeView.aspectRatio = 2.03f
        holder.itemView.setOnClickListener { listener.bannerClickedPosition(position) }
    }
}
