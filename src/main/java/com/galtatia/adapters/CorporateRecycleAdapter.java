/*
 * Shows a list of corporates, one name per row, with a null entry standing for a register footer.
 * A tap on a name passes that Corporate to the listener's onCorporateSelected, and a tap on the
 * footer's register area calls onRegister. The context is captured in onCreateViewHolder before
 * the view holders are built, because their constructors read it to apply fonts.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.models.corporate.Corporate;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Util;

import java.util.List;

public class CorporateRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Corporate> corporates;
    private CorporateRecycleAdapterListener mListener;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    /**
     * Set in onCreateViewHolder and read by both view holder constructors; it stays null until the
     * first holder is created.
     */
    private Context context;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return corporates == null ? 0 : corporates.size();
    }


    @Override
    public int getItemViewType(int position) {
        // A null entry marks the footer; e.g. [A, B, null] shows two names, then the register
        // footer.
        if (corporates.get(position) == null) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public CorporateRecycleAdapter(List<Corporate> corporates, CorporateRecycleAdapterListener corporateRecycleAdapterListener) {
        this.corporates = corporates;
        this.mListener = corporateRecycleAdapterListener;
    }

    /**
     * Name rows get their click listener once in the holder, but the footer's register click is
     * attached on each bind.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            Corporate corporate = this.corporates.get(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.text_name.setText(corporate.getName());
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.linear_register.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onRegister();
                }
            });
        }

    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Must run before the holders are built, since their constructors use this context for
        // fonts.
        this.context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(this.context);
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.list_item_corporate, parent, false);
            holder = new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.layout_corporate_register_footer, parent, false);
            holder = new FooterViewHolder(view);
        }
        // Only the two types from getItemViewType reach here, so holder is assigned in either
        // case.
        return holder;
    }

    @Override
    public long getItemId(int position) {
        // Item IDs equal positions.
        return position;
    }


    public interface CorporateRecycleAdapterListener {
        public void onCorporateSelected(Corporate corporate);
        public void onRegister();
    }

    /**
     * Footer row with a register area; its click is wired in onBindViewHolder.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout linear_register;
        private TextView text_register;

        public FooterViewHolder(View view) {
            super(view);
            this.linear_register = (LinearLayout) Util.genericView(view, R.id.linear_register);
            this.text_register = (TextView) Util.genericView(view, R.id.text_register);
            FontUtils.setCustomFont(context, this.text_register, "Regular");
        }
    }

    /**
     * Row showing a corporate's name; the whole row view takes the click.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView text_name;

        public ItemViewHolder(View view) {
            super(view);
            this.text_name = (TextView) Util.genericView(view, R.id.text_corporate_name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Position is read at click time, not bind time; it can be -1 while a layout
                    // is pending, and such clicks are ignored.
                    int position = getLayoutPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // With no listener, taps on a name do nothing.
                    if (mListener != null) {
                        mListener.onCorporateSelected(corporates.get(position));
                    }
                }

            });
            FontUtils.setCustomFont(context, this.text_name, "Regular");
        }
    }
}
