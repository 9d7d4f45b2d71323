/*
 * Shows up to the first five options of one payment method, each with a logo, label and a tick
 * when the option is checked. Clicks on a row's selector area are passed to the listener together
 * with the owning payment method. The adapter never changes isChecked itself. The listener's owner
 * must update the flags and rebind for the tick to move.
 */
package com.galtatia.payment

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.galtatia.R
import com.galtatia.models.payment.PaymentMethod
import com.galtatia.models.payment.PaymentOption

class NetBankingOptionAdapter(
    private val context: Context,
    private val paymentMethod: PaymentMethod,
    private val listener: OnNetBankingOptionClickListener
) : RecyclerView.Adapter<NetBankingOptionAdapter.ViewHolder>() {
    /**
     * The most rows this adapter ever shows.
     */
    private val LIST_SIZE: Int = 5
     /**
      * take keeps only the leading options. With eight options there are five rows, and with three
      * options there are three rows.
      */
     val paymentOptions = paymentMethod.payment_options.take(LIST_SIZE)


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val paymentOption = paymentOptions.get(position)
        setImage(holder, paymentOption)
        holder.text_title.text = paymentOption.label

        // The tick mirrors each option's isChecked flag at bind time.
        if (paymentOption.isChecked) holder.image_tick.visibility = View.VISIBLE
        else holder.image_tick.visibility = View.GONE

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val itemView = inflater.inflate(R.layout.list_item_netbanking_bank, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return paymentOptions.size
    }

    /**
     * Uses the same rule as a remote logo for image strings starting with "http". Otherwise it
     * shows a bundled drawable chosen by a case-insensitive match on the option code.
     */
    private fun setImage(holder: ViewHolder, paymentOption: PaymentOption) {


        if (paymentOption.image.startsWith("http")) {
            holder.image_bank_view.visibility = View.VISIBLE
            holder.image_bank.visibility = View.GONE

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
            holder.image_bank_view.visibility = View.VISIBLE
            holder.image_bank.visibility = View.INVISIBLE

        } else {
            holder.image_bank_view.visibility = View.GONE
            holder.image_bank.visibility = View.VISIBLE
            if (paymentOption.code.equals("NETBANK101", ignoreCase = true)) holder.image_bank.setImageResource(R.drawable.sbi)
            else if (paymentOption.code.equals("NETBANK102", ignoreCase = true)) holder.image_bank.setImageResource(R.drawable.hdfc)
            else if (paymentOption.code.equals("NETBANK105", ignoreCase = true)) holder.image_bank.setImageResource(R.drawable.axis)
            else if (paymentOption.code.equals("NETBANK103", ignoreCase = true)) holder.image_bank.setImageResource(R.drawable.icici)
            else if (paymentOption.code.equals("NETBANK106", ignoreCase = true)) holder.image_bank.setImageResource(R.drawable.kotak)
            else if (paymentOption.code.equals("NETBANK132", ignoreCase = true)) holder.image_bank.setImageResource(R.drawable.city)
            else if (paymentOption.code.equals("NETBANK104", ignoreCase = true)) holder.image_bank.setImageResource(R.drawable.canara)
            else if (paymentOption.code.equals("CID019", ignoreCase = true)) holder.image_bank.setImageResource(R.drawable.ic_boi)
        }

    }

    /**
     * Implemented by the screen that owns the list to react to a chosen bank option.
     */
    interface OnNetBankingOptionClickListener {
        fun onNetBankingOptionClick(paymentMethod: PaymentMethod, paymentOption: PaymentOption)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var image_bank: ImageView
        var linear_selector: RelativeLayout
        var image_tick: ImageView
        var text_title: TextView
        var image_bank_view: SimpleDraweeView

        init {
            image_bank = view.findViewById(R.id.image_bank)
            linear_selector = view.findViewById(R.id.linear_selector)
            image_tick = view.findViewById(R.id.image_tick)
            text_title = view.findViewById(R.id.text_title)
            image_bank_view = view.findViewById(R.id.image_bank_view)


            // Only the selector area inside the row receives clicks, not the whole item view.
            view.findViewById<RelativeLayout>(R.id.linear_selector).setOnClickListener(this)

        }

        override fun onClick(view: View?) {
            // -1 is RecyclerView's no-position value, returned while the holder is not bound to a
            // row. The check skips such clicks.
            val position: Int = bindingAdapterPosition
            if (position != -1) {
                // This indexes the full option list, which matches the shown rows because take
                // keeps its prefix. Positions 0 to 4 are the same option in both lists.
                val paymentOption: PaymentOption =
                    paymentMethod.payment_options[position]

                listener.onNetBankingOptionClick(paymentMethod, paymentOption)
            }
        }

    }
}
