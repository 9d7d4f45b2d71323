/*
 * Lists saved Sodexo cards for management: each row shows an image chosen by the payment option's
 * id, the last four characters of the masked number after a bullet and, when known, the balance.
 * The delete icon opens a yes/no dialog and yes passes that card to SodexoInterface, which must
 * update the list and notify the adapter since the row is not removed here.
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
import com.galtatia.R
import com.galtatia.dialogbox.AlertDialogBox
import com.galtatia.ponchopayments.models.PaymentOption
import com.galtatia.util.Constants
import com.galtatia.util.CustomTextView
import com.galtatia.util.FrescoClient
import java.util.ArrayList

class SodexoAdapter() : RecyclerView.Adapter<SodexoAdapter.ViewHolder>() {

    /**
     * Set only by the three-argument constructor, which keeps the caller's list itself; the
     * no-argument constructor leaves them unset, so binding or counting would then throw.
     */
    private lateinit var context: Context
    private lateinit var listener: SodexoInterface
    private lateinit var cardsList: ArrayList<PaymentOption>

    interface SodexoInterface {
        fun onDeleteSodexo(paymentOption: PaymentOption)
    }

    constructor(context: Context, savedCards: ArrayList<PaymentOption>, listener: SodexoInterface) : this() {
        this.context = context
        this.listener = listener
        this.cardsList = savedCards
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.pluxee_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val sodexo = cardsList[position]
        // The image URL depends only on the option's id and is written back to the model on every
        // bind.
        sodexo.imageUrl = Constants.ENDPOINT_FETCH_IMAGE_PAYMENT_OPTIONS(sodexo.id)
        FrescoClient.loadImageIntoDraweeView(holder.cardImageView, sodexo.imageUrl)
        val maskedPan: String = sodexo.saved_information.cards_info.maskedPan
        // maskedPan must have at least four characters, or the negative start index makes
        // substring throw; a 16-character value keeps its characters at indices 12 to 15.
        val maskedLast4: String = maskedPan.substring(maskedPan.length - 4)
        var cardLabel = context.getString(R.string.bullet_icon) + " "  + maskedLast4
        // A null balance adds nothing; otherwise the label gets " | Balance " and the value, so
        // last four 1234 with a balance of 250 gives the bullet, then " 1234 | Balance 250".
        cardLabel += if (sodexo.saved_information.cards_info.balance != null) {
            " | Balance " + sodexo.saved_information.cards_info.balance
        } else {
            ""
        }
        holder.cardNumberTextView.text = cardLabel

        // Set on every bind so recycled rows stay in delete mode, with the radio button hidden and
        // the delete icon shown.
        holder.checkbox.visibility = View.GONE
        holder.deleteCardImageView.visibility = View.VISIBLE
    }

    override fun getItemCount(): Int {
        return cardsList.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardImageView: SimpleDraweeView = view.findViewById(R.id.iconImageView)
        val cardNumberTextView: CustomTextView = view.findViewById(R.id.descriptionTextView)
        val deleteCardImageView: ImageView = view.findViewById(R.id.deleteCardImageView)
        val checkbox: AppCompatRadioButton = view.findViewById(R.id.checkboxView)

        init {
            deleteCardImageView.setOnClickListener {
                // A tap during removal or before layout gives NO_POSITION and is ignored, so the
                // list is never read at -1.
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val sodexo = cardsList[position]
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
                            listener.onDeleteSodexo(sodexo)
                        }
                    })
                dialogBuilder.buildDialog(context)
            }
        }
    }
}
