/*
 * Binds a list of menu categories, showing each name with its zero-padded product count and
 * highlighting one selected row. setAdapterDataFromFilters copies a LinkedHashMap into a list of
 * pairs in the map's iteration order and stores the selected position. It does not notify the
 * RecyclerView, so the caller must trigger a refresh. A tap reports the tapped position and the
 * current selection to MenuNavigation, and the adapter never changes its own selection on click.
 */
package com.galtatia.adapters;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MenuListAdapter extends RecyclerView.Adapter<MenuListAdapter.MenuListItemViewHolder> {
    private final MenuNavigation listener;
    private List<Pair<String, Integer>> categoryProductCountList = new ArrayList<>();
    /**
     * -1 means no row is highlighted, because no adapter position equals it.
     */
    private int selectedPosition = -1;

    public MenuListAdapter(MenuNavigation listener) {
        this.listener = listener;
    }

    /**
     * This returns the selected position, not an identifier.
     */
    public int getSelectedId() {
        return selectedPosition;
    }

    public void setSelectedId(int selectedId) {
        this.selectedPosition = selectedId;
    }

    @NonNull
    @Override
    public MenuListItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_list_item, parent, false);
        return new MenuListItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuListItemViewHolder holder, int position) {
        String itemName = categoryProductCountList.get(position).first;
        // "%02d" pads to two digits, e.g. 7 becomes "07", while 123 stays "123".
        String itemCount = String.format("%02d",categoryProductCountList.get(position).second);
        holder.itemName.setText(itemName);
        holder.itemCount.setText(itemCount);
        // position is fixed at bind time, while selectedPosition is read from the field when the
        // tap happens.
        holder.layout.setOnClickListener(v -> listener.navigateToCategory(position, selectedPosition));

        // Only the row whose adapter position matches gets the highlight colour, the ExtraBold
        // font and the drawer icon; every other row is reset, since holders are recycled.
        if(selectedPosition == holder.getAdapterPosition()){
            holder.itemName.setTextColor(holder.itemCount.getContext().getResources().getColor(R.color.sliding_drawer_selected));
            holder.itemCount.setTextColor(holder.itemCount.getContext().getResources().getColor(R.color.sliding_drawer_selected));
            FontUtils.setCustomFont(holder.itemView.getContext(), holder.itemName, "ExtraBold");
            FontUtils.setCustomFont(holder.itemView.getContext(), holder.itemCount, "ExtraBold");
            holder.itemDrawer.setVisibility(View.VISIBLE);
        }
        else{
            holder.itemName.setTextColor(holder.itemCount.getContext().getResources().getColor(R.color.color_tip_description));
            holder.itemCount.setTextColor(holder.itemCount.getContext().getResources().getColor(R.color.color_tip_description));
            FontUtils.setCustomFont(holder.itemView.getContext(), holder.itemName, "Regular");
            FontUtils.setCustomFont(holder.itemView.getContext(), holder.itemCount, "Regular");
            holder.itemDrawer.setVisibility(View.GONE);
        }

        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams )holder.layout.getLayoutParams();
        // Only the last row gets a 16dp bottom margin; other rows are set back to 0 because a
        // recycled holder may have been last before.
        if(position == getItemCount()-1){
            marginLayoutParams.bottomMargin = Util.dp2px(holder.itemView.getContext(),16);
        }
        else{
            marginLayoutParams.bottomMargin = Util.dp2px(holder.itemView.getContext(),0);
        }
        holder.layout.setLayoutParams(marginLayoutParams);
    }

    @Override
    public int getItemCount() {
        return categoryProductCountList.size();
    }

    /**
     * The pair order follows the map's insertion order, so positions match the order in which the
     * caller put the categories.
     */
    public void setAdapterDataFromFilters(LinkedHashMap<String, Integer> categoryProductCount, int selectedPosition) {
        List<Pair<String, Integer>> updatedList = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : categoryProductCount.entrySet()){
            updatedList.add(new Pair<>(entry.getKey(), entry.getValue()));
        }
        this.categoryProductCountList = updatedList;
        this.selectedPosition = selectedPosition;
    }

    public interface MenuNavigation {
        void navigateToCategory(int position, int oldPosition);
    }

    public static class MenuListItemViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout layout;
        TextView itemName;
        TextView itemCount;
        ImageView itemDrawer;
        MenuListItemViewHolder(View view) {
            super(view);
            layout = (ConstraintLayout) view;
            itemName = view.findViewById(R.id.item_name);
            itemCount = view.findViewById(R.id.item_count);
            itemDrawer = view.findViewById(R.id.item_drawer);
        }
    }
}
