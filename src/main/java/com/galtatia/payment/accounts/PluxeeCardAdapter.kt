/*
 * Lists saved card options, one row per entry of the given list. Each row shows a fixed label, the
 * last four characters of the masked PAN and, when present, the balance. A tap on the row's delete
 * icon builds a yes/no AlertDialogBox, and that dialog's action listener passes the row's option
 * to onDelete. The adapter does not remove the item itself, so the caller must update the list and
 * notify the adapter.
 */
package com.galtatia.payment.accounts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.databinding.PluxeeItemBinding
import com.galtatia.dialogbox.AlertDialogBox
import com.galtatia.ponchopayments.models.PaymentOption
import com.galtatia.util.Constants
import com.galtatia.util.FrescoClient

class PluxeeCardAdapter(
    private val context: Context,
    private val options: ArrayList<PaymentOption>,
    private val listener: PluxeeCardInterface
) : RecyclerView.Adapter<PluxeeCardAdapter.PluxeeViewHolder>() {
    /**
     * As a fun interface it can be supplied as a lambda.
     */
    fun interface PluxeeCardInterface {
        fun onDelete(option: PaymentOption)
    }

    inner class PluxeeViewHolder(private val binding: PluxeeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(option: PaymentOption, listener: PluxeeCardInterface) {
            option.imageUrl = Constants.ENDPOINT_FETCH_PAY_OPT_IMAGE(option.id)
            FrescoClient.loadImageIntoDraweeView(binding.iconImageView, option.imageUrl)
            binding.labelTextView.text = "Sodexo | Pluxee"
            val ppan: String = option.saved_information.cards_info.maskedPan
            // takeLast returns the whole string when it is shorter than four characters. For
            // example, "XXXXXX1234" gives "1234" and "12" gives "12".
            val last4Digits = ppan.takeLast(4)
            val balance = option.saved_information.cards_info.balance
            binding.descriptionTextView.text = buildString {
                append(context.getString(R.string.bullet_icon))
                append(" $last4Digits")
                // A null balance leaves the text as the bullet and the digits. A balance of 500
                // gives the bullet string followed by " 1234 | Balance 500".
                balance?.let {
                    append(" | Balance $it")
                }
            }
            // Every row is bound in delete mode, with the checkbox hidden and the delete icon
            // shown.
            binding.checkboxView.visibility = View.GONE
            binding.deleteCardImageView.visibility = View.VISIBLE
            binding.deleteCardImageView.setOnClickListener {
                showDeleteDialog(option, listener)
            }
        }
        /**
         * The listener arrives as a parameter from bind, and onBindViewHolder passes the adapter's
         * own listener there.
         */
        private fun showDeleteDialog(option: PaymentOption, pci : PluxeeCardInterface) {
            AlertDialogBox.Builder()
                .setTitle(context.getString(R.string.msg_delete_card))
                .setTextNegativeAction(context.getString(R.string.button_no))
                .setTextPositiveAction(context.getString(R.string.button_yes))
                .setTitleTextFont("Regular")
                .setNegativeActionButtonFont("Bold")
                .setPositiveActionButtonFont("Bold")
                .setAlertDialogSingleActionListener {
                    pci.onDelete(option)
                }
                .buildDialog(context)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PluxeeViewHolder {
        return PluxeeViewHolder(
            PluxeeItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(holder: PluxeeViewHolder, position: Int) {
        val option = options[position]
        holder.bind(option, listener)
    }
}
