/*
 * Shows the payment options of one PaymentMethod as RecyclerView rows, each with a label or a
 * heading plus description, an optional rupee balance, an icon and a tinted radio button.
 * onCreateViewHolder inflates a row, and the ViewHolder finds its views once and takes clicks on
 * the whole row. onBindViewHolder first resets the optional views to hidden, then shows the ones
 * the option needs, and hands the icon to setImage, which loads a remote URL through Fresco or
 * picks a bundled drawable by option code. A click logs an analytics event and then passes the
 * method and option to OnPaymentOptionClickListener. The adapter never changes isChecked itself,
 * so the caller must update the model and rebind for the selection to move.
 */
package com.galtatia.payment

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.firebase.analytics.FirebaseAnalytics
import com.galtatia.R
import com.galtatia.models.payment.PaymentMethod
import com.galtatia.models.payment.PaymentOption
import com.galtatia.util.Constants
import com.galtatia.util.Util
import java.lang.ref.WeakReference

/**
 * Row positions index straight into the option list, which is read from paymentMethod once when
 * the adapter is built.
 */
class PaymentOptionAdapter(private val context: Context, private val paymentMethod: PaymentMethod,
                           private val listener: OnPaymentOptionClickListener) : RecyclerView.Adapter<PaymentOptionAdapter.ViewHolder>() {
    /**
     * Used with previousScreen only as the screen fields of the click analytics event in onClick.
     */
    val currentScreen = "New Payment Screen"
    val previousScreen : String = "New Cart Screen"
    val paymentOptions: List<PaymentOption> = paymentMethod.payment_options


    override fun getItemCount(): Int {
        return paymentOptions.size
    }

    @SuppressLint("RestrictedApi")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val paymentOption = paymentOptions[position]

        // Rows are recycled, so every optional view is reset before each bind. Without this, a row
        // that showed a balance or a description would keep showing it when rebound to an option
        // that has neither.
        holder.wallet_amount.visibility = View.GONE
        holder.payment_option_description.visibility = View.GONE
        holder.payment_option.visibility = View.VISIBLE
        holder.payment_option_icon.visibility = View.VISIBLE

        // The balance is shown if sourceId is non-empty, or if balance is non-empty and is not the
        // literal "-999". For example, with sourceId null and balance "250", the text becomes the
        // rupee string followed by 250.
        if (!paymentOption.sourceId.isNullOrEmpty() || (!paymentOption.balance.isNullOrEmpty() && !paymentOption.balance.equals("-999", ignoreCase = true))) {
            val wallet_balance =  context.getString(R.string.rupee) + paymentOption.balance
            holder.wallet_amount.visibility = View.VISIBLE
            holder.wallet_amount.text = wallet_balance
        }

        // This checks the method's code, not the option's, so for a method whose code ends in
        // "cash" (any case) every row hides its icon and setImage is never called.
        if (paymentMethod.code.endsWith("cash", ignoreCase = true)) {
            holder.payment_option_icon.visibility = View.GONE
        } else {
            setImage(holder, paymentOption)
        }

        // A non-empty description swaps the single-line label for the heading and text block, and
        // the label becomes the heading.
        if (!paymentOption.description.isNullOrEmpty()) {
            holder.payment_option_description.visibility = View.VISIBLE
            holder.payment_option.visibility = View.GONE
            holder.payment_option_heading.text = paymentOption.label
            holder.payment_option_text.text = paymentOption.description
        } else {
            holder.payment_option.text = paymentOption.label
        }


        // The minus sign makes the first state mean "not checked". ColorStateList uses the first
        // state that matches, so unchecked buttons get dark gray and checked ones get the red
        // color resource.
        val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
        val colors = intArrayOf(Color.DKGRAY, ContextCompat.getColor(context, R.color.color_red_new))
        val myList = ColorStateList(states, colors)

        (holder.button_checkbox as AppCompatRadioButton).supportButtonTintList = myList

        // The checked state is reapplied from the model on every bind, so a recycled row never
        // carries over another option's selection.
        holder.button_checkbox.isChecked = paymentOption.isChecked
    }

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_payment_option, parent, false))
    }


    /**
     * The ViewHolder is inner so the click handler can reach the adapter's paymentMethod, context,
     * listener and screen names.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val payment_option_icon: RelativeLayout
        val image_dummy: ImageView
        val image_dummy_view: SimpleDraweeView
        val button_checkbox: RadioButton
        val wallet_amount: TextView
        val payment_option: TextView
        val payment_option_heading: TextView
        val payment_option_text: TextView
        val payment_option_description: LinearLayout

        /**
         * Each view is looked up once per holder rather than on every bind.
         */
        init {
            payment_option_icon = itemView.findViewById(R.id.payment_option_icon)
            image_dummy = itemView.findViewById(R.id.image_dummy)
            image_dummy_view = itemView.findViewById(R.id.image_dummy_view)
            button_checkbox = itemView.findViewById(R.id.button_checkbox)
            wallet_amount = itemView.findViewById(R.id.wallet_amount)
            payment_option = itemView.findViewById(R.id.payment_option)
            payment_option_heading = itemView.findViewById(R.id.payment_option_heading)
            payment_option_text = itemView.findViewById(R.id.payment_option_text)
            payment_option_description = itemView.findViewById(R.id.payment_option_description)

            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // The position is NO_POSITION while the item is being removed or an update is pending.
            // Skipping the click then keeps the list lookup from going out of bounds.
            val adapterPosition = bindingAdapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                val paymentOption = paymentMethod.payment_options[adapterPosition]

                // Analytics runs only when the clicked view has a context, but the listener below
                // is called either way. For a method labelled "Wallets" and an option labelled
                // "X", the logged label is "(Wallets)-(X)".
                v?.context?.let {
                    run {
                        val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
                        Util.customClickEventsAnalytics(mFirebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen,
                                currentScreen, "(" + paymentMethod.label + ")" + "-(" + paymentOption.label + ")", context.getString(R.string.payment_option), -1, WeakReference(it))

                    }
                }
                // Selection handling belongs entirely to the listener and is called after
                // analytics.
                listener.onPaymentOptionClick(paymentMethod, paymentOption)
            }
        }
    }

    /**
     * Implemented by the screen that owns the list so it can react to the chosen option together
     * with its parent method.
     */
    interface OnPaymentOptionClickListener {
        fun onPaymentOptionClick(paymentMethod: PaymentMethod, paymentOption: PaymentOption)
    }

    /**
     * Shows exactly one of the two image views: the Fresco view for remote images, or the plain
     * ImageView for bundled drawables.
     */
    private fun setImage(holder: ViewHolder, paymentOption: PaymentOption) {

            // The prefix test also matches "https" URLs. Anything else is treated as a code
            // lookup, including an empty image string.
            if (paymentOption.image.startsWith("http")) {
                holder.image_dummy_view.visibility = View.VISIBLE
                holder.image_dummy.visibility = View.GONE
                val imageRequest = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(Uri.parse(paymentOption.image))
                        .setProgressiveRenderingEnabled(true)
                        .setProgressiveRenderingEnabled(true)
                        .build()
                val builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                builder.setImageRequest(imageRequest)
                // Passing the old controller lets Fresco reuse the recycled row's controller
                // instead of building a new one.
                builder.setOldController(holder.image_dummy_view.controller)
                val payment_option_image = builder.build()
                holder.image_dummy_view.controller = payment_option_image
            } else {
                holder.image_dummy_view.visibility = View.GONE
                holder.image_dummy.visibility = View.VISIBLE
                // Codes are compared without regard to case, and the first match wins. Some codes
                // share a drawable, for example PAYL102 and PAYL104.
                val drawableId  : Int? = if (paymentOption.code.equals("WAL101", ignoreCase = true)) {
                    R.drawable.ic_paytm
                }
                else if (paymentOption.code.equals("WAL102", ignoreCase = true)) {
                    R.drawable.ic_mobikwik
                } else if (paymentOption.code.equals("WAL103", ignoreCase = true)) {
                    R.drawable.ic_citrus
                } else if (paymentOption.code.equals("WAL104", ignoreCase = true)) {
                    R.drawable.ic_freecharge
                } else if (paymentOption.code.equals("WAL105", ignoreCase = true)) {
                    R.drawable.ic_ola_money
                } else if (paymentOption.code.equals("WAL106", ignoreCase = true)) {
                    R.drawable.ic_amazon_pay
                }
                else if (paymentOption.code.equals("WAL107", ignoreCase = true)) {
                    R.drawable.ic_airtel
                }
                else if (paymentOption.code.equals("payumoney", ignoreCase = true)) {
                    R.drawable.ic_payu_money
                } else if (paymentOption.code.equals("PAYL101", ignoreCase = true)) {
                    R.drawable.ic_simpl
                } else if (paymentOption.code.equals("PAYL102", ignoreCase = true)) {
                    R.drawable.ic_citrus_lazypay
                }  else if (paymentOption.code.equals("PAYL104", ignoreCase = true)) {
                    R.drawable.ic_citrus_lazypay
                } else if (paymentOption.code.equals("PAYL103", ignoreCase = true)) {
                    R.drawable.ic_epaylater
                }  else if (paymentOption.code.equals("PAYL105", ignoreCase = true)) {
                    R.drawable.paytm_postpaid
                } else if (paymentOption.code.equals("UPI101", ignoreCase = true)) {
                    R.drawable.phone_pe
                } else if (paymentOption.code.equals("UPI102", ignoreCase = true)) {
                    R.drawable.ic_paytm
                } else if (paymentOption.code.equals("NETBANK101", ignoreCase = true)) {
                    R.drawable.sbi
                } else if (paymentOption.code.equals("NETBANK102", ignoreCase = true)) {
                    R.drawable.hdfc
                } else if (paymentOption.code.equals("NETBANK103", ignoreCase = true)) {
                    R.drawable.icici
                } else if (paymentOption.code.equals("NETBANK104", ignoreCase = true)) {
                    R.drawable.canara
                } else if (paymentOption.code.equals("NETBANK105", ignoreCase = true)) {
                    R.drawable.axis
                } else if (paymentOption.code.equals("NETBANK106", ignoreCase = true)) {
                    R.drawable.kotak
                } else if (paymentOption.code.equals("NETBANK132", ignoreCase = true)) {
                    R.drawable.city
                } else if (paymentOption.code.equals("CID019", ignoreCase = true)) {
                    R.drawable.ic_boi
                } else if (paymentOption.code.equals("SODEXO", ignoreCase = true)) {
                R.drawable.ic_sodexo
            } else if (paymentOption.code.equals("GPAY", ignoreCase = true)) {
                    R.drawable.bt_ic_google_pay
                }else {
                    // Any code not listed gives null.
                    null
                }

                // For a null id no resource is set, so the ImageView keeps whatever drawable it
                // already had.
                drawableId?.let {
                    holder.image_dummy.setImageResource(it)
                }
            }
    }
}
