/*
 * Shows one row per corporate address with its formatted address text, and reports a tapped row's
 * address through onAddressSelected. A null list is shown as empty. The context comes from the
 * parent in onCreateViewHolder, before the view holder's constructor uses it to set the font.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.models.corporate.CorporateAddress;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Util;

import java.util.List;

public class CorporateRecycleNestedAdapter extends RecyclerView.Adapter<CorporateRecycleNestedAdapter.ViewHolder> {

    private List<CorporateAddress> corporateAddressList;
    private CorporateRecycleNestedAdapter.CorporateRecycleNestedAdapterListener mListener;

    private Context context;

    @Override
    public int getItemCount() {
        return corporateAddressList == null ? 0 : corporateAddressList.size();
    }

    public CorporateRecycleNestedAdapter(List<CorporateAddress> corporateAddressList, CorporateRecycleNestedAdapterListener corporateRecycleAdapterListener) {
        this.corporateAddressList = corporateAddressList;
        this.mListener = corporateRecycleAdapterListener;
    }

    public CorporateRecycleNestedAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Set before the holder is built, because the ViewHolder constructor reads it for the
        // font.
        this.context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(R.layout.list_item_corporate_nested, parent, false);
        return new CorporateRecycleNestedAdapter.ViewHolder(view);
    }

    public void onBindViewHolder(CorporateRecycleNestedAdapter.ViewHolder holder, int position) {
        CorporateAddress corporateAddress = this.corporateAddressList.get(position);
        CorporateRecycleNestedAdapter.ViewHolder viewHolder = holder;
        // The formatted address is shown as stored, without the comma cleanup used in the
        // selectable address list.
        viewHolder.text_address.setText(corporateAddress.getFormatted_address());
    }

    /**
     * Single callback for a tapped address row.
     */
    public interface CorporateRecycleNestedAdapterListener {
        public void onAddressSelected(CorporateAddress corporateAddress);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView text_address;



        public ViewHolder(View view) {
            super(view);
            this.text_address = (TextView) Util.genericView(view, R.id.text_corporate_address);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time; NO_POSITION means the row no longer maps
                    // to an item, and the tap is ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mListener.onAddressSelected(corporateAddressList.get(position));
                }

            });
            FontUtils.setCustomFont(context, this.text_address, "Regular");
        }
    }
}
