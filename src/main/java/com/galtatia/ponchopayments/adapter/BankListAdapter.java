/*
 * Shows a list of ResolveInfo entries as rows with an icon and a label loaded through the
 * PackageManager, and reports a tapped row to a BankSelectListener. getView recycles rows through
 * a BankViewHolder kept in each row's tag and stores the row position in the click target's tag.
 * onClick reads that position back, looks up the entry with getItem and hands it to the listener.
 */
package com.galtatia.ponchopayments.adapter;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatia.ponchopayments.R;

import java.util.List;

public class BankListAdapter extends BaseAdapter implements View.OnClickListener {
    public interface BankSelectListener {

        void onBankSelected(ResolveInfo selectedInfo);
    }

    private Context context;
    /**
     * Raw list: getItem casts each element to ResolveInfo, so an element of another type fails
     * with ClassCastException when it is read.
     */
    private List items;
    private BankSelectListener listener;
    /**
     * Every getView call overwrites this field, so it holds the holder of the most recently bound
     * row and not of any particular row.
     */
    private BankViewHolder holder;
    private LayoutInflater inflater;
    /**
     * Holds the entry bound by the latest getView call.
     */
    private ResolveInfo selectedInfo;


    public BankListAdapter(Context context, List items, BankSelectListener listener) {

        this.context = context;
        this.items = items;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ResolveInfo getItem(int position) {
        return (ResolveInfo) items.get(position);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its holder is stored in its tag. A recycled row takes its
        // holder from the tag, so findViewById runs only once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_netbanking_bank, parent, false);
            holder = new BankViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BankViewHolder)convertView.getTag();
        }

        selectedInfo = (ResolveInfo)getItem(position);
        Drawable itemIcon = selectedInfo.loadIcon(context.getPackageManager());
        holder.logo.setImageDrawable(itemIcon);
        holder.title.setText(selectedInfo.loadLabel(context.getPackageManager()));
        holder.title.setAllCaps(false);
        // The position is tagged on the click target so that the one shared listener, this
        // adapter, can tell the rows apart in onClick.
        holder.selector.setTag(position);
        holder.selector.setOnClickListener(this);

        // The tick is hidden on every bind, so a recycled row never shows a tick left over from
        // its earlier position.
        holder.tick.setVisibility(View.GONE);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        holder.tick.setVisibility(View.GONE);
        // The tag is the Integer set in getView, turned back into a position with toString and
        // parseInt; for example, a tag of 3 selects getItem(3).
        int pos = Integer.parseInt(v.getTag().toString());
        listener.onBankSelected(getItem(pos));
    }

    static class BankViewHolder {
        ImageView logo;
        ImageView tick;
        TextView title;
        RelativeLayout selector;

        public BankViewHolder(View v) {
            logo = v.findViewById(R.id.image_bank);
            tick = v.findViewById(R.id.image_tick);
            title = v.findViewById(R.id.text_title);
            selector = v.findViewById(R.id.linear_selector);
        }

    }


}
