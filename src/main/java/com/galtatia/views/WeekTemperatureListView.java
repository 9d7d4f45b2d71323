/*
 * A LinearLayout that shows a rider's header, an optional note and a row of daily temperature
 * cells. The constructors inflate the chart layout and size one layout params object that every
 * cell shares. setRiderDetails then rebuilds the row, and setDayValues fills each cell's text and
 * colour bar. The context must be an Activity, because init casts it to read the display width.
 */
package com.galtatia.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galtatia.R;
import com.galtatia.models.DayTemperature;
import com.galtatia.models.RiderDetails;

public class WeekTemperatureListView extends LinearLayout {

        private Context mContext;
        /**
         * One instance is shared by every day cell, so all cells get the same width.
         */
        private ConstraintLayout.LayoutParams layoutParams;

        public WeekTemperatureListView(Context context) {
            this(context, null);
        }

        public WeekTemperatureListView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public WeekTemperatureListView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            mContext = context;
            init();
        }

        private void init() {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            inflate(mContext, R.layout.layout_week_temperature_chart,this);
            // Each cell is 1/7.5 of the screen width, cut down to whole pixels: 1080 px gives 144
            // px, and 1000 px gives 133 px.
            layoutParams = new ConstraintLayout.LayoutParams((int) (displayMetrics.widthPixels/7.5), ConstraintLayout.LayoutParams.WRAP_CONTENT);
        }

        /**
         * Matching ignores case, so CRITICAL maps like critical. A null or unknown severity gives
         * black.
         */
        private int getTempBarColorId(String severity) {
            if (severity == null)
                return R.color.color_black;

            switch (severity.toLowerCase()) {
                case "normal":
                    return R.color.color_normal;
                case "critical":
                    return R.color.color_critical;
                case "moderate":
                    return R.color.color_moderate;
                default:
                    return R.color.color_black;
            }
        }

        /**
         * Passes through the seven three-letter English day abbreviations, matching case exactly.
         * Anything else, such as sun or Sunday, becomes NA.
         */
        private String handleDayName(String dayName){
            switch (dayName){
                case "Sun":
                    return "Sun";
                case "Mon":
                    return "Mon";
                case "Tue":
                    return "Tue";
                case "Wed":
                    return "Wed";
                case "Thu":
                    return "Thu";
                case "Fri":
                    return "Fri";
                case "Sat":
                    return "Sat";
                default:
                    return "NA";
            }
        }

        /**
         * Fills one cell. A missing temperature shows NA. The current day writes its name into
         * currDay instead of day. The bar colour comes from the severity, and the bar's background
         * is mutated before tinting so cells sharing that drawable do not recolour each other.
         */
        private View setDayValues(View view, DayTemperature dayTemperature, boolean isCurrentDay) {
            ((TextView)view.findViewById(R.id.temperature)).setText(
                    (dayTemperature.getTemperature() == null)
                            ?"NA"
                            :dayTemperature.getTemperature());
            if(isCurrentDay){
                ((TextView)view.findViewById(R.id.currDay)).setText(handleDayName(dayTemperature.getDay()));
            }else {
                ((TextView)view.findViewById(R.id.day)).setText(handleDayName(dayTemperature.getDay()));
            }
            ((GradientDrawable)(view.findViewById(R.id.temp_bar)).getBackground().mutate()).setColor(
                    mContext.getResources().getColor(
                            getTempBarColorId(
                                    dayTemperature.getSeverity()
                            )
                    )
            );
            view.setLayoutParams(layoutParams);
            return view;
        }

        /**
         * Builds the header from the string resource plus the rider's first name, meaning the text
         * before the first space; a name without spaces is used whole. The built-in label is used
         * only when mContext is null.
         */
        public void setRiderDetails(RiderDetails riderDetails) {

            String header = "Daily Temperature of";
            if(mContext != null) {
                header = header.concat(" ");
                header = header.concat(mContext.getString(R.string.text_sooperman)).concat(" ");
            } else {
                header = header.concat(" ").concat("Sooperman").concat(" ");
            }
            header = header.concat(riderDetails.getName().split(" ")[0]);
            ((TextView)findViewById(R.id.header_text)).setText(header);

            if(riderDetails.getNote() != null) {
                ((TextView)findViewById(R.id.text_note)).setText(riderDetails.getNote());
                findViewById(R.id.text_note).setVisibility(VISIBLE);
            } else {
                findViewById(R.id.text_note).setVisibility(GONE);
            }

            LinearLayout lt =(LinearLayout)findViewById(R.id.temp_list);
            lt.removeAllViews();


            // Every entry except the last is drawn as a normal day. The last entry is treated as
            // the current day below. An empty list leaves the chart empty.
            for(int i =0; i < riderDetails.getTemperature().size()-1; i++){
                DayTemperature dayTemperature = riderDetails.getTemperature().get(i) ;
                View dayTempView = LayoutInflater.from(mContext).inflate(R.layout.layout_day_temp,null,false);
                dayTempView.setLayoutParams(layoutParams);

                lt.addView(setDayValues(dayTempView,dayTemperature,false));
            }
            if (riderDetails.getTemperature().isEmpty()) return;
            // The last entry becomes the current-day cell: its day text is hidden, the dayBox is
            // shown, and setDayValues writes the name into currDay.
            DayTemperature dayTemperature = riderDetails.getTemperature().get(riderDetails.getTemperature().size()-1);
            View dayTempView = LayoutInflater.from(mContext).inflate(R.layout.layout_day_temp,null,false);
            dayTempView.findViewById(R.id.day).setVisibility(GONE);
            dayTempView.findViewById(R.id.dayBox).setVisibility(VISIBLE);

            lt.addView(setDayValues(dayTempView,dayTemperature,true));
        }

    }
