/*
 * Shows upsell products as square cards with a name, a price, an image or placeholder, a veg or
 * non-veg marker, and an add button or quantity stepper. The adapter never changes a quantity
 * itself. Taps only report the item's position to UpsellListener, so the listener must update
 * SProduct.quantity and notify the adapter before the card shows the new count. The price depends
 * on a pass id read from SharedPrefs on every bind. A pass in the cart can swap the list price for
 * that pass's subscription price.
 */
package com.galtatia.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fr.settings.SharedPrefs
import com.galtatia.R
import com.galtatia.analytics.Events
import com.galtatia.databinding.ListItemRecommendedSquareBinding
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.models.outletStructured.SProductSize
import com.galtatia.util.FrescoClient
import com.galtatia.util.Util

class UpsellAdapter(
    private val context: Context,
    private val listOfUpSaleProduct: List<SProduct>,
    private val listener: UpsellListener
) : RecyclerView.Adapter<UpsellAdapter.ItemViewHolder>() {

    interface UpsellListener {
        fun onUpsellProductAdded(position: Int)

        fun onUpsellProductIncrement(position: Int)

        fun onUpsellProductDecrement(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemBinding = DataBindingUtil.inflate<ListItemRecommendedSquareBinding>(
            LayoutInflater.from(parent.context), R.layout.list_item_recommended_square, parent, false
        )
        // The button container is set to a fixed 68 dp width, converted to pixels, once per
        // created holder rather than on each bind.
        itemBinding.relativeButtons.root.layoutParams.width = Util.dp2px(context, 68)
        return ItemViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val product = listOfUpSaleProduct[position]
        // The default of 0 means no pass is in the cart, and any value of 0 or below makes the
        // branch below show the plain list price.
        val passId = SharedPrefs.getPassId(context, "PREF_PASS_IN_CART_ID", 0)
        holder.binding.textName.text = product.label ?: ""
        if(product.productSizes != null && !product.productSizes.isNullOrEmpty()) {
            // Only the first size sets the card's price; any other sizes are ignored here.
            val sProductSize = listOfUpSaleProduct[position].productSizes[0] as SProductSize
            var price = "${sProductSize.price}"
            if (sProductSize.isS_item || passId <= 0) {
                holder.binding.textPrice.text = price
            } else if (sProductSize.prices != null && sProductSize.prices.subscription_prices != null
                && sProductSize.prices.subscription_prices.isNotEmpty()
            ) {
                // With a pass in the cart, show that pass's subscription price if one exists
                for (subscriptionPrice in sProductSize.prices.subscription_prices) {
                    if (subscriptionPrice.product_id == passId) {
                        // The subscription price is truncated, not rounded, so 49.9 shows as "49".
                        // If no entry matches passId, price keeps the list price set above.
                        price = subscriptionPrice.price.toInt().toString()
                        break
                    }
                }
                holder.binding.textPrice.text = price
            } else {
                holder.binding.textPrice.text = price
            }
        } else {
            // A product with a null or empty size list shows "0" instead of leaving an old price
            // on a recycled card.
            holder.binding.textPrice.text = "0"
        }
        // At quantity 0 the stepper is made INVISIBLE, so it keeps its space in the layout, and
        // only the add button shows.
        holder.binding.relativeButtons.buttonDecrement.isEnabled = product.quantity > 0
        if (product.quantity == 0) {
            holder.binding.relativeButtons.l1Buttons.visibility = View.INVISIBLE
            holder.binding.relativeButtons.layoutTextAddButton.visibility = View.VISIBLE
        } else {
            holder.binding.relativeButtons.l1Buttons.visibility = View.VISIBLE
            holder.binding.relativeButtons.layoutTextAddButton.visibility = View.INVISIBLE
        }
        val textNos = product.quantity.toString() + ""
        holder.binding.relativeButtons.textNos.text = textNos
        // The image is loaded only when the string contains "http"; otherwise the placeholder view
        // is shown in its place.
        if (product.image != null && product.image.contains("http")) {
            holder.binding.imageProduct.visibility = View.VISIBLE
            holder.binding.imageDummy.visibility = View.GONE
            FrescoClient.loadImageIntoDraweeView(holder.binding.imageProduct, product.image, null)
        } else {
            holder.binding.imageProduct.visibility = View.GONE
            holder.binding.imageDummy.visibility = View.VISIBLE
        }
        if (product.isVeg) {
            holder.binding.imageVegMarker.setBackgroundResource(R.drawable.ic_veg1)
        } else {
            holder.binding.imageVegMarker.setBackgroundResource(R.drawable.ic_nonveg1)
        }
        // Click listeners are reassigned on every bind and read holder.layoutPosition when tapped,
        // so a recycled holder reports its current row. They also re-check the current quantity,
        // so a tap on a product already in the cart counts as an increment rather than a new add.
        holder.binding.relativeButtons.layoutTextAddButton.setOnClickListener {
            Events.productAddButtonClick("cart")
            if (listOfUpSaleProduct[holder.layoutPosition].quantity == 0)
                listener.onUpsellProductAdded(holder.layoutPosition)
            else
                listener.onUpsellProductIncrement(holder.layoutPosition)
        }
        holder.binding.relativeButtons.buttonIncrement.setOnClickListener {
            Events.productAddButtonClick("cart")
            if (listOfUpSaleProduct[holder.layoutPosition].quantity == 0)
                listener.onUpsellProductAdded(holder.layoutPosition)
            else
                listener.onUpsellProductIncrement(holder.layoutPosition)
        }
        // Decrement sends no event and does not check quantity itself; it relies on the button
        // being disabled at quantity 0.
        holder.binding.relativeButtons.buttonDecrement.setOnClickListener {
            listener.onUpsellProductDecrement(holder.layoutPosition)
        }
    }

    override fun getItemCount(): Int {
        return listOfUpSaleProduct.size
    }

    class ItemViewHolder(val binding: ListItemRecommendedSquareBinding) :
        RecyclerView.ViewHolder(binding.root)
}
