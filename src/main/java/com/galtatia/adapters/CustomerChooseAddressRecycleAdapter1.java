/*
 * Shows a customer's saved addresses as rows with a type icon, a title, a description and edit and
 * delete buttons. The constructor marks the first address selected. The context used by every
 * handler is taken from the parent in onCreateViewHolder, so it exists only once a row has been
 * created, and it must be a CustomerChooseAddressListActivity, which the edit and confirmed delete
 * actions are sent to. Deletion goes through a yes/no dialog before the activity is told.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.activities.CustomerChooseAddressListActivity;
import com.galtatia.address.util.AddressUtils;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.customer.Address;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Util;

import java.util.ArrayList;

public class CustomerChooseAddressRecycleAdapter1 extends RecyclerView.Adapter<CustomerChooseAddressRecycleAdapter1.ViewHolder> {

    private static final String TAG = LogUtils.makeLogTag(CustomerChooseAddressRecycleAdapter1.class);

    private ArrayList<Address> addresses;

    private Context context;

    /**
     * With a non-empty list, the first address is always marked selected; an empty list is left as
     * is, and a null list throws on size().
     */
    public CustomerChooseAddressRecycleAdapter1(ArrayList<Address> addresses, Address defaultAddress) {
        this.addresses = addresses;
        if(addresses.size()>0) {
            this.addresses.get(0).setSelected(true);
        }
    }

    /**
     * Casts the context to the list activity, so the adapter must sit in that activity.
     */
    private void onEdit(int position){
        ((CustomerChooseAddressListActivity)context).onAddressEdited(addresses.get(position));
    }

    /**
     * The activity is told only on the positive action; a negative choice does nothing here.
     */
    public void onDelete(final int position){
        new AlertDialogBox.Builder()
                .setTitle(context.getString(R.string.msg_delete_address))
                .setTextNegativeAction(context.getString(R.string.button_no))
                .setTextPositiveAction(context.getString(R.string.button_yes))
                .setAlertDialogSingleActionListener(new AlertDialogBox.AlertDialogSingleActionListener() {
                    @Override
                    public void onPositiveActionAlert() {
                        ((CustomerChooseAddressListActivity)context).onAddressDeleted(addresses.get(position));
                    }
                })
                .setTitleTextFont("Regular")
                .setNegativeActionButtonFont("Bold")
                .setPositiveActionButtonFont("Bold")
                .buildDialog(context);
    }

    @Override
    public int getItemCount() {
        return addresses !=null ? addresses.size()  : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Cleared first because recycled holders keep text from the row they showed before.
        holder.text_title.setText("");

        // The lambda captures the position from bind time; if the list changes without a rebind,
        // the click acts on whatever now sits at that index.
        holder.button_edit.setOnClickListener(v -> {
            LogUtils.verbose(TAG, " Edit Clicked");
            onEdit(position);
        });

        holder.button_delete.setOnClickListener(v -> {
            LogUtils.verbose(TAG, " Delete Clicked");
            onDelete(position);
        });

        Address address = addresses.get(position);
        LogUtils.verbose(TAG, " Address ID "+address.getId());


        // A null type gets the take-away icon; "home" and "work" match ignoring case, and any
        // other string, even an empty one, gets the other icon.
        if(address.getAddress_type()!=null){
            if (address.getAddress_type().equalsIgnoreCase("home"))
                holder.image_type.setImageResource(R.drawable.ic_home_0c0d0d);
            else if (address.getAddress_type().equalsIgnoreCase("work"))
                holder.image_type.setImageResource(R.drawable.ic_work_0c0d0d);
            else
                holder.image_type.setImageResource(R.drawable.ic_other_0c0d0d);
        }else {
            holder.image_type.setImageResource(R.drawable.ic_take_away);
        }

        // The title falls back from tag to type to "Other"; for example, a null tag and type
        // "Work" shows "Work", while an empty tag and empty type shows "Other".
        if (address.getTag()!=null&& !address.getTag().isEmpty()){
            holder.text_title.setText(address.getTag());
        }else if (address.getAddress_type()!=null && !address.getAddress_type().isEmpty()){
            holder.text_title.setText(address.getAddress_type());
        }else{
            holder.text_title.setText("Other");
        }

        holder.text_subtitle.setText(AddressUtils.INSTANCE.getAddressDescription(address));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The adapter context must be set before the ViewHolder is built, because its constructor
        // reads it to apply fonts.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.list_addreess, parent,false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout container;

        TextView text_title;

        Button button_delete, button_edit;

        TextView text_subtitle;

        ImageView image_type;

        public ViewHolder(View itemView) {
            super(itemView);
            // The container is found here, but bind never uses it.
            container = Util.genericView(itemView, R.id.constraint_container);
            text_title =  Util.genericView(itemView, R.id.text_title);
            button_delete = Util.genericView(itemView, R.id.button_delete);
            button_edit =  Util.genericView(itemView, R.id.button_edit);
            text_subtitle =  Util.genericView(itemView, R.id.text_subtitle);
            image_type = Util.genericView(itemView, R.id.image_type);
            FontUtils.setCustomFont(context, text_title, "Bold");
            FontUtils.setCustomFont(context, text_subtitle, "Regular");
        }

    }


}
