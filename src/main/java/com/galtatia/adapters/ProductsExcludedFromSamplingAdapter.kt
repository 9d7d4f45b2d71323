/*
 * Binds each string of a fixed list to the product name text of one row; the list is set at
 * construction and has no update method, so its contents cannot be replaced through this class.
 */
package com.galtatia.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.util.CustomTextView

class ProductsExcludedFromSamplingAdapter constructor(private val excludedProductsList: List<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.list_sampling_excluded_item, parent, false)
        return ExcludedItemsHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ExcludedItemsHolder -> {
                // Every holder created here is an ExcludedItemsHolder, so this branch binds all
                // rows.
                holder.productName.text = excludedProductsList[position]

            }
        }
    }

    override fun getItemCount(): Int {
        return excludedProductsList.size
    }

    class ExcludedItemsHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val productName: CustomTextView = itemView.findViewById(R.id.excluded_product_name)
    }
}
