/*
 * Shows a searchable list of payment options, each with a logo and label. The filter narrows
 * filterList by matching the query against each option's name or label, and binding always reads
 * from filterList. Tapping a row saves the tapped option as JSON in AppSettings, sets RESULT_OK on
 * the hosting Activity and goes back. So the adapter must be created with an Activity context, and
 * the caller reads the saved option after the result arrives.
 */
package com.galtatia.payment

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.fr.settings.AppSettings
import com.google.gson.Gson
import com.galtatia.R
import com.galtatia.models.payment.PaymentOption
import com.galtatia.util.CustomTextView

class AllBankOptionAdapter(
    private val context: Context,
    private val paymentOptions: ArrayList<PaymentOption>
) :
    RecyclerView.Adapter<AllBankOptionAdapter.ViewHolder>(), Filterable {
    /**
     * The list actually displayed; it starts as the full option list and is replaced by each
     * filter result.
     */
    private var filterList: ArrayList<PaymentOption>

    init {
        filterList = paymentOptions
    }


    /**
     * Positions index filterList, so after filtering, row 0 is the first match, not the first
     * option overall.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val paymentOption = filterList[position]
        setImage(holder, paymentOption)
        holder.bank_name.text = paymentOption.label

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val itemView = inflater.inflate(R.layout.list_item_netbanking_option, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return filterList.size
    }

    /**
     * Picks the logo source: an image string starting with "http" is loaded remotely into the
     * drawee view, and anything else shows the plain ImageView with a bundled drawable chosen by
     * option code.
     */
    private fun setImage(holder: ViewHolder, paymentOption: PaymentOption) {
        var imageId: Int? = null

        if (paymentOption.image.startsWith("http")) {
            holder.image_bank_view.visibility = View.VISIBLE
            holder.image_bank.visibility = View.GONE

            // Progressive rendering lets a large remote logo appear gradually while it downloads.
            val imageRequest: ImageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(paymentOption.image))
                .setProgressiveRenderingEnabled(true)
                .setProgressiveRenderingEnabled(true)
                .build()

            val controller: AbstractDraweeController<*, *> = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setOldController(holder.image_bank_view.getController())
                .build()
            holder.image_bank_view.setController(controller)
        } else {
            holder.image_bank_view.visibility = View.GONE
            holder.image_bank.visibility = View.VISIBLE
            // Codes are compared ignoring case, so "netbank101" selects the same drawable as
            // "NETBANK101".
            if (paymentOption.code.equals("NETBANK101", ignoreCase = true))
                imageId = R.drawable.sbi
            else if (paymentOption.code.equals("NETBANK102", ignoreCase = true))
                imageId = R.drawable.hdfc
            else if (paymentOption.code.equals("NETBANK103", ignoreCase = true))
                imageId = R.drawable.icici
            else if (paymentOption.code.equals("NETBANK104", ignoreCase = true))
                imageId = R.drawable.canara
            else if (paymentOption.code.equals("NETBANK105", ignoreCase = true))
                imageId = R.drawable.axis
            else if (paymentOption.code.equals("NETBANK106", ignoreCase = true))
                imageId = R.drawable.kotak
            else if (paymentOption.code.equals("NETBANK132", ignoreCase = true))
                imageId = R.drawable.city
            else if (paymentOption.code.equals("CID019", ignoreCase = true))
                imageId = R.drawable.ic_boi

            if (imageId != null) holder.image_bank.setImageResource(imageId)

        }

    }


    override fun getFilter(): Filter {

        return object : Filter() {

            /**
             * Runs off the main thread. An empty query returns the full original list. Otherwise
             * it returns a new list of options whose name or label contains the query, ignoring
             * case, in their original order. For example, the query "ban" keeps an option labelled
             * "Some Bank".
             */
            override fun performFiltering(charSequence: CharSequence?): Filter.FilterResults {
                val charString = charSequence.toString()

                val resultList = if (charString.isEmpty()) {
                    paymentOptions
                } else {
                    val filteredList = ArrayList<PaymentOption>()
                    for (option in paymentOptions) {

                        if (option.name.contains(charString, ignoreCase = true)
                            || option.label.contains(charString, ignoreCase = true)
                        ) {
                            filteredList.add(option)
                        }
                    }
                    filteredList
                }

                val filterResults = Filter.FilterResults()
                filterResults.values = resultList
                return filterResults
            }

            /**
             * Runs on the main thread, swaps in the filtered list and rebinds every row.
             */
            override fun publishResults(charSequence: CharSequence?, filterResults: Filter.FilterResults?) {
                filterList = filterResults?.values as ArrayList<PaymentOption>

                // refresh the list with filtered data
                notifyDataSetChanged()
            }

        }
    }


    /**
     * Inner class so the click handler can read the adapter's current filterList and context.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val image_bank: ImageView
        val image_bank_view: SimpleDraweeView
        val bank_name: TextView

        init {
            image_bank = view.findViewById(R.id.image_bank)
            image_bank_view = view.findViewById(R.id.image_bank_view)
            bank_name = view.findViewById<CustomTextView>(R.id.bank_name)


            view.setOnClickListener(this)

        }

        override fun onClick(view: View?) {
            // This position indexes filterList, so the saved option is the one shown in the tapped
            // row even after filtering.
            val position = bindingAdapterPosition

            // The chosen option is stored as Gson JSON under this key for the calling screen to
            // read back.
            AppSettings.setValue(context , "PREF_SELECT_BANK_LIST" , Gson().toJson(filterList.get(position)))

            (context as Activity).setResult(Activity.RESULT_OK)
            context.onBackPressed()


        }

    }
}
