/*
 * Lists wallet payment options, each row showing an image, a label, a LINK or UNLINK action and,
 * for some linked wallets, a balance. onBindViewHolder chooses the row state from isLinked, the
 * code and the saved balance, and a tap on the action hands the item to onWalletLink or
 * onWalletUnlink of WalletInterface. The adapter never changes the linked state itself; the
 * listener must update the list and notify the adapter. Because holders are recycled, a visibility
 * set in one branch stays until a later bind resets it.
 */
package com.galtatia.payment.accounts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.galtatia.R
import com.galtatia.ponchopayments.models.PaymentOption
import com.galtatia.util.Constants
import com.galtatia.util.CustomTextView
import com.galtatia.util.FrescoClient

class WalletAdapter(
    private val context: Context,
    private val walletOptions: ArrayList<PaymentOption>,
    private val listener: WalletInterface
) : RecyclerView.Adapter<WalletAdapter.ViewHolder>() {

    interface WalletInterface {
        fun onWalletLink(walletItem: PaymentOption)
        fun onWalletUnlink(walletItem: PaymentOption)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val walletImageView: SimpleDraweeView = view.findViewById(R.id.walletImageView)
        val walletLabelView: CustomTextView = view.findViewById(R.id.walletLabelView)
        val walletLinkView: CustomTextView = view.findViewById(R.id.walletLinkView)
        val walletBalanceLayout: LinearLayout = view.findViewById(R.id.walletBalanceLayout)
        val walletBalanceAmountView: CustomTextView = view.findViewById(R.id.walletBalanceAmountView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.linked_wallet_list_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val walletItem: PaymentOption = walletOptions[position]
        // Reset first, since an unlinked item with code PAYL106 hides the whole row and this
        // holder may be reused for another item.
        holder.itemView.visibility = View.VISIBLE
        holder.walletLabelView.text = walletItem.label
        // The URL is derived from the id on each bind and written onto the item held in
        // walletOptions.
        walletItem.imageUrl =
            Constants.ENDPOINT_FETCH_IMAGE_PAYMENT_OPTIONS(walletItem.id)
        FrescoClient.loadImageIntoDraweeView(holder.walletImageView, walletItem.imageUrl)
        // Linked cases: code PAYL106 hides the balance area whatever the balance; a balance that
        // is null, blank or "-999" hides only the amount view; any other value, such as "250",
        // shows the layout and sets the amount text to "250".
        if (walletItem.isLinked) {
            if (walletItem.code == "PAYL106") {
                holder.walletBalanceLayout.visibility = View.GONE
            } else if (walletItem?.saved_information?.data?.balance.isNullOrBlank()
                || walletItem.saved_information?.data?.balance == "-999"
            ) {
                holder.walletBalanceAmountView.visibility = View.GONE
            } else {
                holder.walletBalanceLayout.visibility = View.VISIBLE
                holder.walletBalanceAmountView.visibility = View.VISIBLE
                holder.walletBalanceAmountView.text =
                    walletItem?.saved_information?.data?.balance

            }
            holder.walletLinkView.text = "UNLINK"
            // Each bind replaces the holder's click listener, so a tap sends this bind's item, not
            // the item the holder showed before.
            holder.walletLinkView.setOnClickListener {
                listener.onWalletUnlink(walletItem)
            }
        } else {
            // Unlinked wallets never show a balance.
            holder.walletBalanceLayout.visibility = View.GONE
            holder.walletLinkView.text = "LINK"
            if (walletItem.code == "PAYL106") {
                // itemView is set back to VISIBLE at the start of each bind, so a recycled hidden
                // view shows again for later items.
                holder.itemView.visibility = View.GONE
            } else holder.walletLinkView.setOnClickListener {
                listener.onWalletLink(walletItem)
            }
        }
    }

    override fun getItemCount(): Int {
        return walletOptions.size
    }
}
