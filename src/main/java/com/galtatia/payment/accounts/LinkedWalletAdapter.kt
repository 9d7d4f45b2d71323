/*
 * Shows linked wallet options in a RecyclerView, one row for each entry of the list it was given,
 * and passes the unlink tap to the listener with that row's option. The adapter keeps the caller's
 * list and reads its size and items on demand, so the rows change only after the caller notifies
 * the adapter of list changes.
 */
package com.galtatia.payment.accounts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.databinding.LinkedWalletListItemBinding
import com.galtatia.ponchopayments.models.PaymentOption
import com.galtatia.util.Constants
import com.galtatia.util.FrescoClient

class LinkedWalletAdapter(
    private val context: Context,
    private val options : ArrayList<PaymentOption>,
    private val listener : LinkedWalletInterface
) : RecyclerView.Adapter<LinkedWalletAdapter.WalletViewHolder>() {
    interface LinkedWalletInterface{
        fun onWalletUnlink(option: PaymentOption)
    }

    inner class WalletViewHolder(private val binding: LinkedWalletListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun onBind(option: PaymentOption, listener: LinkedWalletInterface){
            binding.label.text = option.label
            // The option's imageUrl is overwritten with a URL built from its id, so binding
            // changes the model object itself.
            option.imageUrl = Constants.ENDPOINT_FETCH_PAY_OPT_IMAGE(option.id)
            FrescoClient.loadImageIntoDraweeView(binding.image, option.imageUrl)
            // The balance view is hidden before each bind because holders are reused, and a
            // balance from an earlier option could otherwise stay visible.
            binding.balanceView.visibility = View.GONE
            if (option.code != "PAYL106"){
                option.saved_information?.data?.balance?.let {
                    // The balance is shown only for codes other than PAYL106, when the text is not
                    // blank and not "-999". For example, "250" is shown, while " " and "-999" stay
                    // hidden.
                    if (it.isNotBlank() && !(it == "-999")){
                        binding.balanceView.visibility = View.VISIBLE
                        binding.balance.text = it
                    }
                }
            }

            binding.linkButton.setOnClickListener {
                listener.onWalletUnlink(option)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalletViewHolder {
        return WalletViewHolder(
            LinkedWalletListItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(holder: WalletViewHolder, position: Int) {
        val option = options[position]
        holder.onBind(option, listener)
    }

}
