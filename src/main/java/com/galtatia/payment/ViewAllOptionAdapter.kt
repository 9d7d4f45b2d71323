/*
 * ViewAllOptionAdapter is a searchable RecyclerView adapter for a full list of payment options.
 * The search filter swaps the list it displays between the full list and a filtered copy. Tapping
 * an active row serializes that option to JSON, returns it as the calling Activity's result and
 * finishes that Activity. Inactive rows are greyed out and cannot be clicked. Because of the cast
 * in the click handler, the context passed in must be an Activity.
 */
package com.galtatia.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.galtatia.databinding.ListItemNetbankingOptionBinding
import com.galtatia.ponchopayments.models.PaymentOption
import com.galtatia.util.CustomTextView
import com.galtatia.util.FrescoClient

class ViewAllOptionAdapter(
    private val context: Context,
    private val paymentOptions: ArrayList<PaymentOption>
) : RecyclerView.Adapter<ViewAllOptionAdapter.ViewHolder>(), Filterable {

    /**
     * This starts as the same ArrayList object as paymentOptions. A blank search assigns that
     * object back, while a non-blank search assigns a new list.
     */
    private var filterList : ArrayList<PaymentOption> = paymentOptions

    inner class ViewHolder(val binding: ListItemNetbankingOptionBinding) : RecyclerView.ViewHolder(binding.root) {
        val image: SimpleDraweeView = binding.imageBankView
        val name: CustomTextView = binding.bankName
        val icon: ImageView = binding.forwardImage

    }

    override fun getItemCount(): Int = filterList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ListItemNetbankingOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Every branch sets the colour, alpha, icon visibility and listener. A recycled holder from an
     * active row would otherwise stay clickable when bound to an inactive option.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val paymentOption = filterList[position]
        if (paymentOption.isActive) {
            holder.name.setTextColor(Color.parseColor("#000000"))
            holder.image.alpha = 1.0f
            holder.icon.visibility = View.VISIBLE
            holder.itemView.setOnClickListener {
                onClickHandler(paymentOption)
            }
        } else {
            holder.name.setTextColor(Color.parseColor("#b6b6b6"))
            holder.image.alpha = 0.4f
            holder.icon.visibility = View.INVISIBLE
            // Clearing the listener removes any handler left over from an earlier binding of this
            // holder.
            holder.itemView.setOnClickListener(null)
        }
        setImage(holder, paymentOption)
        holder.name.text = paymentOption.label
    }

    /**
     * The option goes back under the key "selected_option" with RESULT_OK. The receiver must parse
     * the JSON with Gson into a PaymentOption. Casting a non-Activity context throws
     * ClassCastException.
     */
    private fun onClickHandler(paymentOption: PaymentOption) {
        val i = Intent()
        val selectedOptionJson = Gson().toJson(paymentOption)
        i.putExtra("selected_option", selectedOptionJson)
        (context as Activity).setResult(Activity.RESULT_OK, i)
        (context as Activity).finish()
    }

    private fun setImage(holder: ViewHolder, paymentOption: PaymentOption) {
        FrescoClient.loadImageIntoDraweeView(holder.image, paymentOption.imageUrl)
    }

    override fun getFilter(): Filter {
        return object : Filter() {

            /**
             * A null query turns into the text "null" through toString, which is why that text is
             * treated like a blank query. Matching is case-insensitive on label or name, so "sbi"
             * matches a label of "SBI Bank".
             */
            override fun performFiltering(charSearch: CharSequence?): FilterResults {
                val search = charSearch.toString()
                val filtered = if (search.isBlank() || search == "null") {
                    paymentOptions
                } else {
                    val arrayList = ArrayList<PaymentOption>()
                    val list = paymentOptions
                    for (option in list) {
                        if (option.label.contains(search, true) || option.name.contains(search, true)
                        ) {
                            arrayList.add(option)
                        }
                    }
                    arrayList
                }

                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            /**
             * The cast holds because performFiltering always stores an ArrayList.
             * notifyDataSetChanged rebinds every visible row, since the old and new lists are not
             * compared.
             */
            override fun publishResults(charSequence: CharSequence?, results: FilterResults?) {
                filterList = results?.values as ArrayList<PaymentOption>
                notifyDataSetChanged()
            }

        }
    }
}
