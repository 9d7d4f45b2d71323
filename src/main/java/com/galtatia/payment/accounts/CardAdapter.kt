/*
 * Lists saved payment cards for management: each row shows the card's name, its last four digits
 * after a bullet, a secure icon for cards flagged by isCardCoft and the card's image. Tapping a
 * row's delete icon opens a yes/no dialog, and yes hands that card to the SavedCardInterface; the
 * adapter itself never removes the row, so the listener must update the list and notify the
 * adapter.
 */
package com.galtatia.payment.accounts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galtatia.R
import com.galtatia.dialogbox.AlertDialogBox
import com.galtatia.ponchopayments.models.PaymentOption
import com.galtatia.ponchopayments.GaltatiaClient
import com.galtatia.util.Constants
import com.galtatia.util.CustomTextView
import com.galtatia.util.FrescoClient
import java.util.ArrayList

class CardAdapter() : RecyclerView.Adapter<CardAdapter.ViewHolder>() {

    /**
     * These are set only by the three-argument constructor; building the adapter with the
     * no-argument constructor leaves them unset, and the first bind or count then throws.
     */
    private lateinit var context: Context
    private lateinit var listener: SavedCardInterface
    private lateinit var cardsList: ArrayList<PaymentOption>

    interface SavedCardInterface {
        fun onDeleteCard(paymentOption: PaymentOption)
    }

    constructor(context: Context, savedCards: ArrayList<PaymentOption>, listener: SavedCardInterface) : this() {
        this.context = context
        this.listener = listener
        // The caller's list is kept, not copied, so the caller's later changes to it show up once
        // the adapter is notified.
        this.cardsList = savedCards
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.card_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val paymentOption = cardsList[position]
        // Every row in this list is in delete mode: the radio button is hidden and the delete icon
        // shown on each bind.
        holder.checkboxView.visibility = View.GONE
        holder.deleteCardImageView.visibility = View.VISIBLE
        val user_nick_name = paymentOption.saved_information?.cards_info?.nick_name
        // With the Paytm JS checkout flag on, the display name is always used; otherwise a
        // non-blank nickname wins, so a nickname of only spaces still falls back to the display
        // name.
        if (GaltatiaClient.getPaytmJsCheckout()) {
            holder.labelTextView.text = paymentOption.saved_information?.cards_info?.displayName
        } else {
            if(user_nick_name != null && !user_nick_name.isNullOrBlank()){
                holder.labelTextView.text = paymentOption.saved_information?.cards_info?.nick_name
            }else{
                holder.labelTextView.text = paymentOption.saved_information?.cards_info?.displayName
            }
        }

        // Any exception while reading the last four digits is reported to Crashlytics and printed,
        // and binding goes on with the rest of the row.
        try {
            var maskedPan = paymentOption.saved_information.cards_info.lastFourDigit
            holder.descriptionTextView.text = context.getString(R.string.bullet_icon) + "  " + maskedPan
        }catch (e:Exception){
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }

        // Both branches set visibility because holders are recycled: without the else, a secure
        // icon shown for one card would stay on a reused row for a card without the flag.
        if (paymentOption.saved_information.cards_info.isCardCoft) {
            holder.secureIcon.visibility = View.VISIBLE
        }else{
            holder.secureIcon.visibility = View.GONE
        }

        // The image URL is built from the card's icon URL and stored back on the model on every
        // bind before Fresco loads it.
        paymentOption.imageUrl = Constants.ENDPOINT_FETCH_IMAGE_CARD(paymentOption.saved_information.cards_info.iconURL)
        FrescoClient.loadImageIntoDraweeView(holder.cardImageView, paymentOption.imageUrl)
    }

    override fun getItemCount(): Int {
        return cardsList.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val cardImageView: SimpleDraweeView = view.findViewById(R.id.iconImageView)
        val labelTextView: CustomTextView = view.findViewById(R.id.labelTextView)
        val secureIcon: ImageView = view.findViewById(R.id.secureIcon)
        val descriptionTextView: CustomTextView = view.findViewById(R.id.descriptionTextView)
        val checkboxView: AppCompatRadioButton = view.findViewById(R.id.checkboxView)
        val deleteCardImageView: ImageView = view.findViewById(R.id.deleteCardImageView)

        init {
            deleteCardImageView.setOnClickListener {
                // bindingAdapterPosition is NO_POSITION while the row is being removed or not yet
                // laid out, and the tap is then ignored rather than reading the list at -1.
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val card = cardsList[position]
                val builder = AlertDialogBox.Builder()
                    .setTitle(
                        context.getString(R.string.msg_delete_card)
                    )
                val dialogBuilder = builder.setTextNegativeAction(context.getString(R.string.button_no))
                    .setTextPositiveAction(context.getString(R.string.button_yes))
                    .setTitleTextFont("Regular")
                    .setNegativeActionButtonFont("Bold")
                    .setPositiveActionButtonFont("Bold")
                dialogBuilder.setAlertDialogSingleActionListener(object : AlertDialogBox.AlertDialogSingleActionListener {
                        override fun onPositiveActionAlert() {
                            // The card is taken when the dialog opens, so the one shown to the
                            // user is the one deleted, whatever happens to the list meanwhile.
                            listener.onDeleteCard(card)
                        }
                    })
                dialogBuilder.buildDialog(context)
            }
        }
    }
}
