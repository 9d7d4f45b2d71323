/*
 * Shows up to five payment options of one PaymentMethod as rows with an icon, a name and a tick,
 * and reports taps on active options to a PaymentOptionInterface. Binding, clicks and the row
 * count all read the same payment_options list by position, so a row's index always names the
 * option it shows. An option's isChecked flag chooses the tick and the selected background, and
 * images load through Fresco only when the option has a non-blank URL.
 */
package com.galtatia.payment

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.galtatia.R
import com.galtatia.ponchopayments.models.PaymentMethod
import com.galtatia.ponchopayments.models.PaymentOption
import com.galtatia.util.CustomTextView

/**
 * Keeps no copy of the options; every bind, click and count reads paymentMethod.payment_options at
 * the moment it runs.
 */
class HorizontalBankOptionsAdapter(
        private val context: Context,
        private val listener: PaymentOptionInterface, private val paymentMethod: PaymentMethod
) : RecyclerView.Adapter<HorizontalBankOptionsAdapter.AdapterViewHolder>() {

    inner class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val optionIcon: SimpleDraweeView = view.findViewById(R.id.optionIcon)
        val optionName: CustomTextView = view.findViewById(R.id.optionName)
        val tickIcon: ImageView = view.findViewById(R.id.tick_icon)

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // bindingAdapterPosition is this row's index in this adapter, which matches the index
            // onBindViewHolder used for the same list.
            val paymentOption: PaymentOption = paymentMethod.payment_options[bindingAdapterPosition]
            // Taps on inactive options are ignored, though the row is still drawn; active ones go
            // to the listener with null as the second argument.
            if (paymentOption.isActive) {
                listener.onOptionClick(paymentOption,null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder {
        return AdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.list_bank_item, parent, false))
    }

    @SuppressLint("RestrictedApi", "SetTextI18n")
    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        val option = paymentMethod.payment_options[position]
        loadImageIntoDraweeView(holder.optionIcon, option.imageUrl)
        holder.optionName.text = option.name
        holder.optionIcon.setBackgroundResource(R.drawable.add_card_background_rectangle)
        // Both branches set the tick and the background, so a recycled holder never keeps the
        // previous row's selected look.
        if (option.isChecked){
            holder.tickIcon.visibility = View.VISIBLE
            holder.optionIcon.setBackgroundResource(R.drawable.add_card_background_rectangle_selected)
        }else
        {
            holder.tickIcon.visibility = View.GONE
            holder.optionIcon.setBackgroundResource(R.drawable.add_card_background_rectangle)

        }
    }

    /**
     * Builds a progressive Fresco request, and passing the view's current controller lets Fresco
     * reuse it rather than build a fresh one.
     */
    private fun loadImageIntoDraweeView(draweeView: SimpleDraweeView, imageUrl: String?) {
        var mImageUrl = imageUrl
        // A null or blank URL such as "  " returns without touching the view.
        if (mImageUrl != null && mImageUrl.isNotBlank()) {
            val imageRequest: ImageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(mImageUrl))
                .setProgressiveRenderingEnabled(true)
                .build()
            val draweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setOldController(draweeView.controller)
                .build()
            draweeView.controller = draweeController
        }
    }

    // Shows at most a fixed number of bank options
    override fun getItemCount(): Int {
        // Reports at most five rows, and never more than payment_options holds.
        return paymentMethod.payment_options.size.coerceAtMost(5)
    }

}
