/*
 * Shows saved UPI payment options in a RecyclerView, one row per PaymentOption in the given list,
 * reusing the saved-card row layout. Each bound row loads the option's image and label and wires
 * its delete icon to a yes/no dialog whose action listener hands the option to the
 * SavedUpiInterface callback. The adapter itself never removes items, so the host must update the
 * list and notify the adapter.
 */
package com.galtatia.payment.accounts

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galtatia.R
import com.galtatia.databinding.SavedCardListItemBinding
import com.galtatia.dialogbox.AlertDialogBox
import com.galtatia.ponchopayments.models.PaymentOption
import com.galtatia.util.Constants
import com.galtatia.util.FrescoClient

class SavedUpiAdapter(
    private val context: Context,
    private val options: ArrayList<PaymentOption>,
    private val listener: SavedUpiInterface
) : RecyclerView.Adapter<SavedUpiAdapter.UpiViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): UpiViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        val binding = SavedCardListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return UpiViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: UpiViewHolder,
        position: Int
    ) {
        // Position indexes straight into options, so the list must not change without notifying
        // the adapter.
        holder.onBind(options[position], listener)
    }

    override fun getItemCount(): Int {
        return options.size
    }

    inner class UpiViewHolder(
        private val binding: SavedCardListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun onBind(
            option: PaymentOption,
            listener: SavedUpiInterface
        ) {
            // Overwrites imageUrl on the caller's own PaymentOption object at every bind, building
            // it from the option id.
            option.imageUrl = Constants.ENDPOINT_FETCH_PAY_OPT_IMAGE(option.id)
            FrescoClient.loadImageIntoDraweeView(
                binding.cardImageView,
                option.imageUrl
            )
            binding.cardNumberTextView.text = option.label
            binding.deleteCardImageView.setOnClickListener {
                showDeleteDialog(option, listener)
            }
        }

        private fun showDeleteDialog(
            option: PaymentOption,
            sui: SavedUpiInterface
        ) {
            // Only the action listener is set, so the negative button just closes the dialog
            // without calling back.
            AlertDialogBox.Builder()
                .setTitle(context.getString(R.string.msg_delete_vpa))
                .setTextNegativeAction(context.getString(R.string.button_no))
                .setTextPositiveAction(context.getString(R.string.button_yes))
                .setTitleTextFont("Regular")
                .setNegativeActionButtonFont("Bold")
                .setPositiveActionButtonFont("Bold")
                .setAlertDialogSingleActionListener {
                    sui.onDelete(option)
                }.buildDialog(context)
        }
    }

    /**
     * Implemented by the host to carry out the actual deletion.
     */
    interface SavedUpiInterface {

        fun onDelete(option: PaymentOption)
    }
}
