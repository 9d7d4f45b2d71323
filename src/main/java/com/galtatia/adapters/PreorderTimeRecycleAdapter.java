/*
 * Shows delivery time slots as single-choice rows and reports the picked slot to a listener. Each
 * slot is built from a pair of hour and minute lists that share one index. The constructor starts
 * every slot unselected in button_selection, and onBindViewHolder turns each end time into a
 * "start - end" 12-hour label and checks the radio button from that list. A row tap logs an
 * analytics click and calls setSelected, which clears the old choice, marks the new one, refreshes
 * the affected rows and passes the hour, minute and position to the listener. The context captured
 * in onCreateViewHolder is reused by the view holders and the click handler.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galtatia.R;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PreorderTimeRecycleAdapter extends RecyclerView.Adapter<PreorderTimeRecycleAdapter.ViewHolder> {

    /**
     * End-time hour per slot in 24-hour form; minute_slot must hold the matching minute at the
     * same index, since both are read with one position.
     */
    private ArrayList<Integer> hour_slot;
    private ArrayList<Integer> minute_slot;
    /**
     * One flag per slot, the same length as hour_slot; setSelected leaves exactly one flag true
     * after it runs.
     */
    public ArrayList<Boolean>button_selection;
    /**
     * Set in onCreateViewHolder and read by the ViewHolder constructor and the click handler, so
     * it is null until the first holder is created.
     */
    private Context context;
    private PreorderTimeRecycleAdapterListener listener;
    /**
     * Sent as the previous-screen value with each slot click event.
     */
    private String previousScreen = "New Cart Screen";


    /**
     * Receives the chosen slot's end hour and minute plus its row position each time setSelected
     * runs.
     */
    public interface PreorderTimeRecycleAdapterListener{
        void onTimeChoose(int hour, int min, int position);
    }

    @Override
    public PreorderTimeRecycleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Must be assigned before the ViewHolder is built below, because its constructor applies
        // the font and tint through this context.
        context =  parent.getContext();
        View viewItem =
                LayoutInflater.from(parent.getContext()).inflate
                        (R.layout.list_item_preorder_time, parent, false);

        return new ViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        int hour = hour_slot.get(position);
        int min = minute_slot.get(position);
        // the slot starts 30 minutes before its end time
        int rem_min = Math.abs(min - 30);
        String choose_time = "";
        String first_string = "";
        // An end on the hour means the start falls in the previous hour, with hour 0 wrapping back
        // to 23; for example, an end of 13:00 gives start hour 12 and start minute 30.
        if(min == 0) {
            if(hour == 0){
                hour = 23;
            }else {
                hour = hour - 1;
            }
        }
        // Hour 12 keeps its number and hours above it subtract 12, both marked P.M.; smaller hours
        // are zero-padded and marked A.M., so hour 0 prints as "00". Traced: start 12:30 renders
        // "12 : 30 P.M.".
        if(hour >= 12) {
            if(hour == 12){
                first_string = "" + hour + " : " + (rem_min > 9 ? "" + rem_min : "0" + rem_min) + " " + (hour >= 12 ? "P.M." : "A.M.");
            } else {
                int hr = hour - 12;
                first_string = "" + (hr > 9 ? "" + hr : "0" + hr) + " : " + (rem_min > 9 ? "" + rem_min : "0" + rem_min) + " " + (hour >= 12 ? "P.M." : "A.M.");
            }
        }else{
            first_string = "" + (hour > 9 ? "" + hour : "0" + hour) + " : " + (rem_min > 9 ? "" + rem_min : "0" + rem_min) + " " + (hour >= 12 ? "P.M." : "A.M.");
        }
        String second_string = "";
        // Same formatting, applied to the stored end time read straight from the lists rather than
        // to the adjusted hour; an end of 13:00 renders "01 : 00 P.M.".
        if(hour_slot.get(position) >= 12) {
            if(hour_slot.get(position) == 12){
                second_string = "" + hour_slot.get(position) + " : " + (minute_slot.get(position) > 9 ? "" + minute_slot.get(position) : "0" + minute_slot.get(position)) + " " + (hour_slot.get(position) >= 12 ? "P.M." : "A.M.");
            } else {
                int hr = hour_slot.get(position) - 12;
                second_string = "" + (hr > 9 ? "" + hr : "0" + hr) + " : " + (minute_slot.get(position) > 9 ? "" + minute_slot.get(position) : "0" + minute_slot.get(position)) + " " + (hour_slot.get(position) >= 12 ? "P.M." : "A.M.");
            }
        }else{
            second_string = "" + (hour_slot.get(position) > 9 ? "" + hour_slot.get(position) : "0" + hour_slot.get(position)) + " : " + (minute_slot.get(position) > 9 ? "" + minute_slot.get(position) : "0" + minute_slot.get(position)) + " " + (hour_slot.get(position) >= 12 ? "P.M." : "A.M.");
        }
        // Joined label, for example "12 : 30 P.M.  -  01 : 00 P.M.".
        choose_time = first_string + "  -  " + second_string;
        holder.text_time.setText(choose_time);
        // Check state is taken from button_selection on every bind, so a recycled holder shows the
        // flag stored for its new position.
        if(!button_selection.get(position)){
            ((RadioButton) holder.button_checkbox).setChecked(false);
        }else {
            ((RadioButton) holder.button_checkbox).setChecked(true);
        }
        // Hides the divider under the last row of the list.
        if(position == hour_slot.size()-1){
            holder.view_separator.setVisibility(View.INVISIBLE);
        }

        holder.linear_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label shown on screen becomes the slot name in the analytics event.
                String timeSlotName = holder.text_time.getText().toString();
                Util.customClickEventsAnalytics(FirebaseAnalytics.getInstance(context),
                        Constants.CUSTOM_CLICK_EVENT, previousScreen,
                        Constants.CURRENT_SCREEN, "(" + timeSlotName + ") " + context.getString(R.string.slot),
                        context.getString(R.string.delivery_time_slot), -1,
                        new WeakReference<Context>(context)
                );
                // Runs after the event is logged, so the listener is called only once the click
                // has been recorded.
                setSelected(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 when the hour list is null.
        return hour_slot == null ? 0 : hour_slot.size();
    }

    public PreorderTimeRecycleAdapter(ArrayList<Integer> hour_slot, ArrayList<Integer> minute_slot, PreorderTimeRecycleAdapterListener listener){
        this.hour_slot=hour_slot;
        this.minute_slot=minute_slot;
        this.listener = listener;
        button_selection = new ArrayList<>();
        // Seeds one false flag per hour entry so no slot starts selected; hour_slot must be
        // non-null here.
        for (int i=0;i<hour_slot.size();i++){
            button_selection.add(false);
        }
    }

    public void setSelected(int position){
        // Refreshes any row that was selected before its flag is cleared, so its radio button
        // shows unchecked on rebind.
        for (int i=0;i<hour_slot.size();i++){
            if(button_selection.get(i)) {
                notifyItemChanged(i);
            }
            button_selection.set(i,false);
        }
        // position must lie within the hour list; the new row is then refreshed and the listener,
        // which must be non-null, gets the slot's values.
        button_selection.set(position,true);
        notifyItemChanged(position);
        listener.onTimeChoose(hour_slot.get(position), minute_slot.get(position), position);
    }

    /**
     * Inner class so it can read the adapter's context; the row layout must supply an
     * AppCompatRadioButton at button_checkbox, since the tint call casts to that type.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView text_time;
        private Button button_checkbox;
        private LinearLayout linear_details;
        private View view_separator;

        public ViewHolder(View itemView) {
            super(itemView);
            text_time = (TextView) Util.genericView(itemView, R.id.text_time);
            button_checkbox = (Button) Util.genericView(itemView, R.id.button_checkbox);
            linear_details = (LinearLayout) Util.genericView(itemView, R.id.linear_details);
            view_separator = (View) Util.genericView(itemView, R.id.view_separator);
            FontUtils.setCustomFont(context, text_time,"Regular");
            // Tints the radio button dark gray when unchecked and with the app's red color when
            // checked.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{

                            new int[]{-android.R.attr.state_checked}, // unchecked
                            new int[]{android.R.attr.state_checked}  // checked
                    },
                    new int[]{

                            Color.DKGRAY,
                            ContextCompat.getColor(context, R.color.color_red_new)
                    }
            );
            ((AppCompatRadioButton)button_checkbox).setSupportButtonTintList(colorStateList );
        }
    }
}
