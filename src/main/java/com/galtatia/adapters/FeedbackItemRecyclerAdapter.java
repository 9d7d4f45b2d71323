/*
 * Shows a short preview of order items in a RecyclerView: each of at most the first two entries of
 * itemList becomes a row with a marker icon, name, cost and quantity.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.models.getCart.Item;
import com.galtatia.util.CustomTextView;
import com.galtatia.util.Util;

import java.util.List;

public class FeedbackItemRecyclerAdapter extends RecyclerView.Adapter<FeedbackItemRecyclerAdapter.ViewHolder> {

    List<Item> itemList;
    Context context;

    public FeedbackItemRecyclerAdapter(Context context, List<Item> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_feedback_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Item item = itemList.get(position);

        // Freebie or sampling items get their own icon ahead of the veg check; the icon is set as
        // the view's background, not its image.
        if (Util.isItemFreebieOrSampling(item))
            holder.image_veg_marker.setBackgroundResource(R.drawable.sampling_cart_icon);
        else if (item.getVeg())
            holder.image_veg_marker.setBackgroundResource(R.drawable.ic_veg1);
        else
            holder.image_veg_marker.setBackgroundResource(R.drawable.ic_nonveg1);

        holder.text_item_name.setText(item.getName());
        // Cost and quantity are shown as given, e.g. cost 120 and quantity 2 read "₹120" and "x
        // 2".
        holder.text_item_price.setText("₹" + item.getCost());
        holder.text_item_quantity.setText("x " + item.getQuantity());
    }

    @Override
    public int getItemCount() {
        // Caps the row count at two: a list of five items shows the first two, an empty list shows
        // none.
        return Math.min(itemList.size(), 2);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView image_veg_marker;
        CustomTextView text_item_name, text_item_quantity, text_item_price;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Views are found through Util.genericView and cast, so the layout must use these ids
            // with these view types.
            image_veg_marker = (AppCompatImageView) Util.genericView(itemView, R.id.image_veg_marker);
            text_item_name = (CustomTextView) Util.genericView(itemView, R.id.text_item_name);
            text_item_quantity = (CustomTextView) Util.genericView(itemView, R.id.text_item_quantity);
            text_item_price = (CustomTextView) Util.genericView(itemView, R.id.text_item_price);
        }
    }
}
