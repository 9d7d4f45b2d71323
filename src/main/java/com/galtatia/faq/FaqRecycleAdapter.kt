/*
 * Shows one row per FAQ category from the list given at construction, with the category name as
 * its title. Tapping a row passes that category's questions and name to Navigator to open the
 * question screen.
 */
package com.galtatia.faq

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.databinding.ListItemFaqCategoryBinding
import com.galtatia.models.faq.FaqTypes
import com.galtatia.util.Navigator

class FaqRecycleAdapter(private val faqTypes: List<FaqTypes>) :
    RecyclerView.Adapter<FaqRecycleAdapter.FaqViewHolder>() {

    inner class FaqViewHolder(val binding: ListItemFaqCategoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqViewHolder {
        /**
         * attachToRoot is false because the RecyclerView attaches the row view itself.
         */
        val binding = ListItemFaqCategoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return FaqViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        // position stays below getItemCount, so indexing faqTypes is always in range.
        val item = faqTypes[position]
        val binding = holder.binding
        binding.textTitle.text = item.name

        // The listener captures this bind's item, so a recycled holder gets a fresh listener on
        // every bind.
        holder.binding.container.setOnClickListener {
            // Opens the question list of this category
            Navigator.faqQuesActivity(
                (holder.binding.root.context),
                item.faqs,
                item.name,
                "",
                true,
            )
        }
    }

    override fun getItemCount(): Int {
        return faqTypes.size
    }
}
