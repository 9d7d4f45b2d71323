package com.galtatia.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.activities.MainActivity;
import com.galtatia.models.box8Notification.Box8Notification;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Shows notifications, with a copyable coupon code row when one is present.
 */
public class NotificationRecycleAdapter extends RecyclerView.Adapter<NotificationRecycleAdapter.ViewHolder> {

    private static final String TAG = LogUtils.makeLogTag(NotificationRecycleAdapter.class);

    private Context context;
    private ArrayList<Box8Notification> notifications;

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    public class ViewHolder extends RecyclerView.ViewHolder {
        // Your holder should contain a member variable
        // for any view that will be set as you render a row
        TextView text_title, text_message;
        /**
         * The fonts below use the adapter's context, which onCreateViewHolder sets before creating
         * the holder.
         */
        TextView text_code_name, text_code, text_tap_to_copy;
        RelativeLayout layout_code;
        View separator;

        // We also create a constructor that accepts the entire item row
        // and does the view lookups to find each subview
        public ViewHolder(View itemView) {
            // Stores the itemView in a public final member variable that can be used
            // to access the context from any ViewHolder instance.
            super(itemView);

            text_title = (TextView) Util.genericView(itemView, R.id.text_title);
            text_message = (TextView) Util.genericView(itemView, R.id.text_type);

            text_code_name = (TextView) Util.genericView(itemView, R.id.text_code_name);
            text_code = (TextView) Util.genericView(itemView, R.id.text_code);
            text_tap_to_copy = (TextView) Util.genericView(itemView, R.id.text_taptocopy);
            layout_code = (RelativeLayout) Util.genericView(itemView, R.id.layout_code);
            separator = (View) Util.genericView(itemView, R.id.seprator);

            FontUtils.setCustomFont(context, text_title, "Regular");
            FontUtils.setCustomFont(context, text_message, "Light");
            FontUtils.setCustomFont(context, text_code_name, "Regular");
            FontUtils.setCustomFont(context, text_tap_to_copy, "Regular");
            FontUtils.setCustomFont(context, text_code, "Regular");

        }
    }

    // Pass in the notification list into the constructor
    public NotificationRecycleAdapter(ArrayList<Box8Notification> data) {
        notifications = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View itemView = inflater.inflate(R.layout.listitem_notification, parent, false);

        // Return a new holder instance
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Get the data model based on position
        Box8Notification data = notifications.get(position);

        viewHolder.text_title.setText(data.getTitle());

        viewHolder.text_code_name.setText(data.getCouponcode());
        viewHolder.text_message.setText(data.getMessage());

        viewHolder.layout_code.setTag(data.getCouponcode());


        viewHolder.separator.setVisibility(View.GONE);
        // Hidden first so a recycled holder does not keep the coupon row from a previous item. It
        // is shown again only for a non-empty code.
        viewHolder.layout_code.setVisibility(View.GONE);

        if(data.getCouponcode() != null && !data.getCouponcode().equals("")){
            viewHolder.separator.setVisibility(View.VISIBLE);
            viewHolder.layout_code.setVisibility(View.VISIBLE);


        }

        viewHolder.layout_code.setTag(data.getCouponcode());
        // The code to copy is read from the view tag at click time, so it matches the item most
        // recently bound.
        viewHolder.layout_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String couponCode = (String) view.getTag();
                LogUtils.verbose(TAG, " Coupon code "+couponCode);
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("couponcode", couponCode);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(context, " Coupon code copied to clipboard", Toast.LENGTH_SHORT).show();

                // This cast assumes the list's context is MainActivity. Any other host throws
                // ClassCastException on tap.
                Util.customClickEventsAnalytics(((MainActivity)context).firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, Constants.PREVIOUS_SCREEN, Constants.CURRENT_SCREEN, couponCode, "Notification copy code", -1, new WeakReference<Context>(context));


            }
        });


    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }




}
