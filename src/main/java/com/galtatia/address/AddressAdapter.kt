/*
 * Shows a mutable list of addresses in a RecyclerView, one row each, with an icon chosen by
 * address type plus a title and subtitle built by AddressUtils. An edit tap goes straight to
 * onEdit. A delete tap first opens a yes/no dialog and calls onDelete only on yes. The adapter
 * never drops the row itself. The caller reports the outcome through removeAddress or
 * updateAddress, which change the list passed in, in place, and then notify the one affected row.
 */
package com.galtatia.address

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galtatia.R
import com.galtatia.address.util.AddressUtils
import com.galtatia.databinding.ListItemAddressBinding
import com.galtatia.dialogbox.AlertDialogBox
import com.galtatia.models.customer.Address
import com.galtatia.util.FontUtils

class AddressAdapter(
    private val addresses: MutableList<Address>,
    private val onEdit: (Address) -> Unit,
    private val onDelete: (Address) -> Unit
) : RecyclerView.Adapter<AddressAdapter.AddressViewHolder>() {

    /**
     * Set in onCreateViewHolder, so it is available by the time any row's delete button can be
     * tapped.
     */
    private lateinit var context: Context

    inner class AddressViewHolder(val binding: ListItemAddressBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(address: Address) {
            // The match is exact and case-sensitive, so null or a value such as "home" falls
            // through to the other icon.
            val iconRes = when (address.address_type) {
                "Home" -> R.drawable.ic_home_0c0d0d
                "Work" -> R.drawable.ic_work_0c0d0d
                else -> R.drawable.ic_other_0c0d0d
            }
            binding.icon.setImageResource(iconRes)
            binding.title.text = AddressUtils.getAddressTag(address)
            binding.subtitle.text = AddressUtils.getAddressDescription(address)

            binding.edit.setOnClickListener { onEdit(address) }

            binding.delete.setOnClickListener { showDeleteConfirmationDialog(address) }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        context = parent.context
        val binding = ListItemAddressBinding.inflate(LayoutInflater.from(context), parent, false)
        return AddressViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        holder.bind(addresses[position])
    }

    override fun getItemCount(): Int = addresses.size


    /**
     * Finds the address by equality rather than by id, and removes only the first match. An
     * address not in the list is ignored without notifying.
     */
    fun removeAddress(address: Address) {
        val position = addresses.indexOf(address)
        if (position != -1) {
            addresses.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun updateAddress(updatedAddress: Address) {
        // Matches by id, so an edited copy whose other fields differ still replaces its old row.
        val index = addresses.indexOfFirst { it.id == updatedAddress.id }
        if (index != -1) {
            addresses[index] = updatedAddress
            notifyItemChanged(index)
        }
    }

    private fun showDeleteConfirmationDialog(address: Address) {
        AlertDialogBox.Builder()
            .setTitle(context.getString(R.string.msg_delete_address))
            .setTextNegativeAction(context.getString(R.string.button_no))
            .setTextPositiveAction(context.getString(R.string.button_yes))
            .setTitleTextFont(FontUtils.getFontPath("SemiBold"))
            .setNegativeActionButtonFont(FontUtils.getFontPath("Bold"))
            .setPositiveActionButtonFont(FontUtils.getFontPath("Bold"))
            .setAlertDialogDoubleActionListener(object :
                AlertDialogBox.AlertDialogDoubleActionListener {
                // The only path that reaches onDelete. Choosing no just closes the dialog.
                override fun onPositiveActionAlert() {
                    onDelete(address)
                }

                override fun onNegativeActionAlert() {
                    // Do nothing on no click
                }
            })
            .buildDialog(context)
    }
}
