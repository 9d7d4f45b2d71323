/*
 * Shows saved VPA payment options in a RecyclerView, one row per PaymentOption with an image, its
 * label and a delete icon. Rows are inflated from the saved card item layout and bound by position
 * from vpaList, which is the caller's own list and is also read for the item count. Tapping the
 * delete icon opens a yes/no dialog, and a yes passes that option to the SavedVpaInterface
 * listener. The adapter never removes rows or changes the list itself, so the listener must do
 * both and notify the adapter.
 */
package com.galtatia.payment.accounts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.galtatia.R
import com.galtatia.dialogbox.AlertDialogBox
import com.galtatia.ponchopayments.models.PaymentOption
import com.galtatia.util.Constants
import com.galtatia.util.CustomTextView
import com.galtatia.util.FrescoClient

class VpaAdapter : RecyclerView.Adapter<VpaAdapter.ViewHolder> {
    private lateinit var context: Context
    private lateinit var vpaList: ArrayList<PaymentOption>
    private lateinit var listener: SavedVpaInterface

    constructor()

    /**
     * Only this constructor sets the three lateinit fields, so it is the one to use before the
     * adapter is attached to a RecyclerView.
     */
    constructor(
        context: Context,
        vpaList: ArrayList<PaymentOption>,
        listener: SavedVpaInterface
    ) {
        this.context = context
        this.listener = listener
        this.vpaList = vpaList
    }

    inner class ViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val cardImageView: SimpleDraweeView = view.findViewById(R.id.cardImageView)
        val cardNumberTextView: CustomTextView = view.findViewById(R.id.cardNumberTextView)
        val deleteCardImageView: ImageView = view.findViewById(R.id.deleteCardImageView)


        init {
            deleteCardImageView.setOnClickListener {
                // The position is read when the tap happens rather than captured at bind, so it
                // stays correct after inserts and removals; NO_POSITION, seen while the row is
                // being removed or layout is pending, makes the tap do nothing.
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val vpa = vpaList.get(position)
                val builder = AlertDialogBox.Builder().setTitle(context.getString(R.string.msg_delete_vpa))
                    .setTextNegativeAction(context.getString(R.string.button_no))
                    .setTextPositiveAction(context.getString(R.string.button_yes))
                    .setTitleTextFont("Regular")
                    .setNegativeActionButtonFont("Bold")
                    .setPositiveActionButtonFont("Bold")
                // Only the positive action is wired to the listener; no handler for the negative
                // button is set here.
                builder.setAlertDialogSingleActionListener(object :
                        AlertDialogBox.AlertDialogSingleActionListener {
                        override fun onPositiveActionAlert() {
                            // The VPA is taken when the dialog opens, so the one shown to the
                            // user is the one deleted. The adapter never removes the item itself;
                            // the listener must update the list and notify the adapter.
                            listener.onDeleteVpa(vpa)
                        }
                    })
                builder.buildDialog(context)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false so the row gets layout params from parent while RecyclerView
        // attaches the view itself.
        val itemView: View = LayoutInflater.from(context)
            .inflate(R.layout.saved_card_list_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: PaymentOption = vpaList[position]
        // The image URL is rebuilt from the id on every bind and written back into the shared
        // PaymentOption, replacing any value it had.
        item.imageUrl = Constants.ENDPOINT_FETCH_IMAGE_PAYMENT_OPTIONS(item.id)
        FrescoClient.loadImageIntoDraweeView(holder.cardImageView, item.imageUrl)
        holder.cardNumberTextView.setText(item.label)

    }

    override fun getItemCount(): Int {
        return vpaList.size
    }


    interface SavedVpaInterface {
        fun onDeleteVpa(vpa: PaymentOption)
    }

}
