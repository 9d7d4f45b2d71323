/*
 * Shows saved cards as radio-button rows, each with a masked card number, one scheme icon and a
 * CVV field that appears only for the checked card. Binding reads the `isChecked` flag on each
 * `cardList` item, and tapping a row sets that flag and passes the card to the listener. The
 * adapter itself calls no notify method after a tap, so the radio state and CVV visibility change
 * only when rows are rebound. A per-bind `CustomTextWatcher` caps the CVV at 3 digits, or 4 when
 * the card's scheme field is amex, and hands a full-length CVV to `setCardPaymentMethod`.
 */
package com.galtatia.payment

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.belretia.sdk.payment.CardOption
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galtatia.R
import com.galtatia.models.payment.PaymentMethod
import com.galtatia.models.payment.PaymentMethodType
import com.galtatia.util.CustomTextView

import java.util.ArrayList

class SavedCardOptionAdapter(private val context: Context, private val paymentMethod: PaymentMethod, private var cardList: ArrayList<PaymentMethodType>, private val listener: OnCardOptionClickListener) : RecyclerView.Adapter<SavedCardOptionAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return cardList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val paymentMethodType = cardList[position]
        // display or hide cvv based on check value
        if (paymentMethodType.isChecked) holder.cvv.visibility = View.VISIBLE
        else holder.cvv.visibility = View.GONE

        // The watcher from the previous bind is removed before a new one is added, so a recycled
        // row reports the CVV only for the card it currently shows.
        holder.cvvWatcher?.let { holder.edit_cvv.removeTextChangedListener(it) }
        // Building the watcher also replaces the CVV field's length filter, so each bind resets
        // the cap for the card now shown.
        val cvvWatcher = CustomTextWatcher(holder, paymentMethodType)
        holder.cvvWatcher = cvvWatcher
        holder.edit_cvv.addTextChangedListener(cvvWatcher)
        setCardScheme(holder, paymentMethodType)

        try {
            // If the number has fewer than 12 characters, `substring(12)` throws; the catch below
            // records it and the number view keeps its previous text.
            val cardNumber: String = paymentMethodType.cardNumber
            // mask out card number as required
            if (paymentMethodType.isSavedLocally) {
                val first6 = cardNumber.substring(0, 6).replace("-", "")
                val last4 = cardNumber.substring(12)
                holder.card_number.text = first6 + "XXXXXX" + last4
            } else if (!cardNumber.contains("XXXXXX") && cardNumber.length >= 15) {
                val first6 = cardNumber.substring(0, 6).replace("-", "")
                val last4 = cardNumber.substring(12)
                holder.card_number.text = first6 + "XXXXXX" + last4
            } else holder.card_number.text = cardNumber
        } catch (e: Exception) {
            // The exception is reported and printed, and binding goes on to the icon and radio
            // steps.
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }

        // The first matching state wins, so unchecked rows use dark gray and checked rows use the
        // red color.
        val states = arrayOf(
                intArrayOf(-android.R.attr.state_checked), // unchecked
                intArrayOf(android.R.attr.state_checked) // checked
        )

        val colors = intArrayOf(
                Color.DKGRAY,
                ContextCompat.getColor(context, R.color.color_red_new)
        )
        val myList = ColorStateList(states, colors)
        holder.button_checkbox.supportButtonTintList = myList
        // The checked state comes from the model on every bind, so a recycled row never keeps the
        // previous card's selection.
        holder.button_checkbox.isChecked = paymentMethodType.isChecked
    }

    private fun setCardScheme(holder: ViewHolder, paymentMethodType: PaymentMethodType) {
        // The scheme is worked out from the card number, and a null name becomes "", which falls
        // to the placeholder icon.
        val cardscheme: String = CardOption.CardScheme.getCardSchemeUsingNumber(paymentMethodType.cardNumber).name ?: ""

        // display relevant card scheme based on card number
        holder.image_master.visibility = View.GONE
        holder.image_visa.visibility = View.GONE
        holder.image_amex.visibility = View.GONE
        holder.image_maestro.visibility = View.GONE
        holder.image_diners.visibility = View.GONE
        holder.image_discover.visibility = View.GONE
        holder.image_jcb.visibility = View.GONE
        holder.image_rupay.visibility = View.GONE
        holder.image_dummy_card.visibility = View.GONE

        // Each branch accepts several spellings of a scheme name, and any unmatched name shows the
        // placeholder card image.
        when (cardscheme) {
            "MASTERCARD", "Master Card", "MASTER", "mcrd", "MASTER_CARD" -> holder.image_master.visibility = View.VISIBLE
            "VISA", "visa" -> holder.image_visa.visibility = View.VISIBLE
            "AMEX", "amex" -> holder.image_amex.visibility = View.VISIBLE
            "RPAY", "RuPay", "RUPAY" -> holder.image_rupay.visibility = View.VISIBLE
            "Maestro Card", "mtro", "MAESTRO" -> holder.image_maestro.visibility = View.VISIBLE
            "DISCOVER" -> holder.image_discover.visibility = View.VISIBLE
            "DINERS" -> holder.image_diners.visibility = View.VISIBLE
            "JCB", "jcb" -> holder.image_jcb.visibility = View.VISIBLE
            else -> holder.image_dummy_card.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.list_item_citrus_card_payment, parent, false)
        return ViewHolder(view)
    }

    /**
     * This reads the model's stored `cardScheme` field, not the scheme derived from the number;
     * null becomes "DEFAULT" and so counts as not amex.
     */
    private fun isAmexCard(paymentMethodType: PaymentMethodType): Boolean {
        // checks whether the card's scheme is amex
        val cardScheme = paymentMethodType.cardScheme
                ?: "DEFAULT"
        return cardScheme.equals("amex", ignoreCase = true)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val card_number: CustomTextView = itemView.findViewById(R.id.card_number)
        val cvv: LinearLayout = itemView.findViewById(R.id.cvv)
        val edit_cvv: EditText = itemView.findViewById(R.id.edit_cvv)
        val button_checkbox: AppCompatRadioButton = itemView.findViewById(R.id.button_checkbox)
        val image_master: ImageView = itemView.findViewById(R.id.image_master)
        val image_visa: ImageView = itemView.findViewById(R.id.image_visa)
        val image_amex: ImageView = itemView.findViewById(R.id.image_amex)
        val image_maestro: ImageView = itemView.findViewById(R.id.image_maestro)
        val image_diners: ImageView = itemView.findViewById(R.id.image_diners)
        val image_discover: ImageView = itemView.findViewById(R.id.image_discover)
        val image_jcb: ImageView = itemView.findViewById(R.id.image_jcb)
        val image_rupay: ImageView = itemView.findViewById(R.id.image_rupay)
        val image_dummy_card: ImageView = itemView.findViewById(R.id.image_dummy_card)
        /**
         * Holds the watcher attached at the last bind so the next bind can detach it.
         */
        var cvvWatcher: TextWatcher? = null

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // A row being removed or relaid out can report `NO_POSITION`, and such taps are
            // ignored.
            val adapterPosition = bindingAdapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                val currentCard = cardList[adapterPosition]
                // Only the tapped card's flag is set; no other card is cleared and no row is
                // rebound here.
                currentCard.isChecked = true
                listener.onCardOptionClick(paymentMethod, currentCard)
            }
        }
    }

    inner class CustomTextWatcher(currentHolder: ViewHolder, private val currentCard: PaymentMethodType) : TextWatcher {
        /**
         * Starts at 4, the amex length, and drops to 3 in `init` for every other card.
         */
        var CVV_MAX_LENGTH = 4

        init {
            if (!isAmexCard(currentCard)) CVV_MAX_LENGTH = 3
            // Assigning a new array discards any filters already on the field, so the 4-digit cap
            // from an amex row does not carry over.
            currentHolder.edit_cvv.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(CVV_MAX_LENGTH))
        }

        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            // The length filter stops input from passing the cap, so this fires whenever the text
            // sits at full length; editing "123" to "124" on a non-amex card fires again with
            // "124".
            if (charSequence.toString().length == CVV_MAX_LENGTH) {
                listener.setCardPaymentMethod(paymentMethod, currentCard, charSequence.toString())
            }
        }

        override fun afterTextChanged(editable: Editable?) {}
    }

    /**
     * Implemented by the host to receive card selections and completed CVVs.
     */
    interface OnCardOptionClickListener {
        fun onCardOptionClick(paymentMethod: PaymentMethod, paymentMethodType: PaymentMethodType)
        fun setCardPaymentMethod(paymentMethod: PaymentMethod, paymentMethodType: PaymentMethodType, cvv: String)
    }
}
