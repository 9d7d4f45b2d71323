/*
 * Shows saved cards with a display name, the last four digits, a secure icon for cards flagged
 * isCardCoft, and an image URL built from the card's iconURL. A tap on a row's delete icon opens a
 * yes/no AlertDialogBox whose action listener passes the row's option to the listener's onDelete.
 * Rows read from the caller's list, so removing a card from the screen is left to the caller, who
 * updates that list and notifies the adapter.
 */
package com.galtatia.payment.accounts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.databinding.CardItemBinding
import com.galtatia.dialogbox.AlertDialogBox
import com.galtatia.ponchopayments.models.PaymentOption
import com.galtatia.util.Constants
import com.galtatia.util.FrescoClient

class SavedCardAdapter(
    private val context: Context,
    private val options: ArrayList<PaymentOption>,
    private val listener: SavedCardInterface
) : RecyclerView.Adapter<SavedCardAdapter.CardViewHolder>() {
    fun interface SavedCardInterface {
        fun onDelete(option: PaymentOption)
    }

    inner class CardViewHolder(private val binding: CardItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(option: PaymentOption, listener: SavedCardInterface) {
            // Each row is bound in delete mode, with the checkbox hidden and the delete icon
            // shown.
            binding.checkboxView.visibility = View.GONE
            binding.deleteCardImageView.visibility = View.VISIBLE
            binding.labelTextView.text = option.saved_information?.cards_info?.displayName
            // The description is the bullet string, a space and lastFourDigit. For example, 4321
            // appears as the bullet followed by " 4321".
            binding.descriptionTextView.text = context.getString(R.string.bullet_icon) + " ${option.saved_information.cards_info.lastFourDigit}"
            // Visibility is set both ways on every bind because holders are reused between cards.
            binding.secureIcon.visibility = if (option.saved_information.cards_info.isCardCoft) View.VISIBLE else View.GONE
            // The model's imageUrl is overwritten with a URL built from the card's iconURL rather
            // than the option id.
            option.imageUrl = Constants.ENDPOINT_FETCH_IMAGE_CARD(option.saved_information.cards_info.iconURL)
            FrescoClient.loadImageIntoDraweeView(binding.iconImageView, option.imageUrl)
            binding.deleteCardImageView.setOnClickListener {
                showDeleteDialog(option, listener)
            }
        }

        /**
         * The dialog only forwards the option; removing it from the list and the screen is left to
         * the listener.
         */
        private fun showDeleteDialog(option: PaymentOption, sci : SavedCardInterface) {
            AlertDialogBox.Builder()
                .setTitle(context.getString(R.string.msg_delete_card))
                .setTextNegativeAction(context.getString(R.string.button_no))
                .setTextPositiveAction(context.getString(R.string.button_yes))
                .setTitleTextFont("Regular")
                .setNegativeActionButtonFont("Bold")
                .setPositiveActionButtonFont("Bold")
                .setAlertDialogSingleActionListener {
                   sci.onDelete(option)
                }
                .buildDialog(context)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        return CardViewHolder(
            CardItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val option = options[position]
        holder.bind(option, listener)
    }
}
