/*
 * Shows brand filters as a row of chips. Each key in filtersList maps to an SFilter in
 * brandFilterData.filters, and each chip shows that filter's label, icon and a background matching
 * its selected state. Tapping a chip flips its selected flag and reorders the keys so selected
 * filters come first. It then redraws the whole list and calls
 * FilterSelectionListener.applyFilter.
 */
package com.galtatia.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.catalog.filters.BrandData
import com.galtatia.catalog.filters.SFilter
import com.galtatia.databinding.ListItemFilterBinding
import com.galtatia.util.Util
import com.galtatia.util.loadImageIntoDraweeView

class FiltersAdapter(
    private val brandFilterData: BrandData,
    private val listener: FilterSelectionListener
) :
    RecyclerView.Adapter<FiltersAdapter.DataViewHolder>() {
    /**
     * A copy of the displayFilter keys, so reordering it leaves brandFilterData.displayFilter
     * unchanged.
     */
    private var filtersList: ArrayList<String> = ArrayList(brandFilterData.displayFilter)

    inner class DataViewHolder(val binding: ListItemFilterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(filter: SFilter, position: Int) {
            binding.filterName.setText(filter.label)

            binding.filterImage.loadImageIntoDraweeView(filter.icon)

            if (filter.selected) {
                binding.root.setBackgroundResource(R.drawable.background_filter_selected)
                binding.filterCross.visibility = View.VISIBLE
            } else {
                binding.root.setBackgroundResource(R.drawable.background_filter_unselected)
                binding.filterCross.visibility = View.GONE
            }

            var changedLayoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            // Example: the first chip gets a 16dp start margin and the rest get 8dp. Only the last
            // chip gets a 16dp end margin, so both ends of the row have outer spacing.
            changedLayoutParams?.marginStart = if (position == 0) Util.dp2px(binding.root.context, 16) else Util.dp2px(binding.root.context, 8)
            changedLayoutParams?.marginEnd = if (position == filtersList.lastIndex) Util.dp2px(binding.root.context, 16) else Util.dp2px(binding.root.context, 0)
            binding.root.layoutParams = changedLayoutParams

        }

        fun onClick(filter: SFilter){
            // Mutates the shared SFilter in brandFilterData, so the selection survives rebinding.
            filter.selected = !filter.selected
            // Sorting by the Boolean in descending order puts true before false.
            // sortedByDescending is stable, so displayFilter order is kept within each group.
            filtersList = ArrayList(brandFilterData.displayFilter.sortedByDescending {
                brandFilterData.filters[it]?.selected
            })
            notifyDataSetChanged()
            listener.applyFilter()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        val binding = ListItemFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DataViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return filtersList.size
    }

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        // A key with no matching filter entry skips binding and gets no click handler.
        val filter = brandFilterData.filters[filtersList[position]]
        filter?.apply {
            holder.bind(this, position)
            holder.binding.root.setOnClickListener{
                holder.onClick(this)
            }
        }
    }

    interface FilterSelectionListener {
        fun applyFilter()
    }
}
