/*
 * Shows a game's answer options two per row and lets the user lock in one of them. Row p displays
 * options 2p and 2p+1. The chosen code lives in selectedChoice, and each bind styles the row's
 * pair against it. A tap on a different option restyles its own row in place, posts the choice
 * with gameCode to the listener, logs an analytics click, stores the new code and asks every other
 * row to rebind so an earlier highlight there is cleared.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galtatia.R;
import com.galtatia.models.ContestInfo;
import com.galtatia.models.GameChoice;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.util.List;

public class PlayWinRepeatOptionsAdapter extends RecyclerView.Adapter<PlayWinRepeatOptionsAdapter.PlayWinRepeatViewHolder>{

    private List<GameChoice> options;
    private Context context;
    /**
     * Sent alongside the tapped option's code in each posted ContestInfo.
     */
    private String gameCode;
    /**
     * Compared case-insensitively with GameChoice codes; null means nothing is selected yet.
     */
    private String selectedChoice;
    private PlayWinRepeatOptionsAdapterListener listener;
    /**
     * Assigned in onCreateViewHolder, which runs before any holder exists, so the click handlers
     * always find it set.
     */
    private FirebaseAnalytics firebaseAnalytics;

    public PlayWinRepeatOptionsAdapter(Context context, List<GameChoice> options,String gameCode, String selectedChoice, PlayWinRepeatOptionsAdapterListener listener) {
        this.context = context;
        this.options = options;
        this.gameCode = gameCode;
        this.selectedChoice = selectedChoice;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PlayWinRepeatViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        View view = layoutInflater.inflate(R.layout.layout_choice_pwr, viewGroup, false);
        return new PlayWinRepeatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PlayWinRepeatViewHolder holder, int position) {
        if(position + 1 < options.size()){
            // getItemCount keeps p below size/2, so 2p+1 is at most size-1. For example, with 4
            // options, row 1 reads indices 2 and 3.
            GameChoice gameChoice1 = options.get(position * 2);
            GameChoice gameChoice2 = options.get(position * 2 +1);

            holder.firstChoice.setText(gameChoice1.getText());
            holder.secondChoice.setText(gameChoice2.getText());

            // When selectedChoice matches neither option, both show unselected, so a recycled
            // holder drops its earlier highlight.
            if(selectedChoice!=null) {
                // Only one option of the pair can show as selected: the matching one gets the
                // selected box, its image shown and bold font, and its partner gets the unselected
                // box, hidden image and regular font.
                if (gameChoice1.getCode().equalsIgnoreCase(selectedChoice)) {
                    holder.firstChoice.setBackgroundResource(R.drawable.play_win_repeat_selected_rectangle);
                    holder.firstImg.setVisibility(View.VISIBLE);
                    FontUtils.setCustomFont(context, holder.firstChoice, "Bold");
                    holder.secondChoice.setBackgroundResource(R.drawable.play_win_repeat_unselected_box);
                    holder.secondImg.setVisibility(View.GONE);
                    FontUtils.setCustomFont(context, holder.secondChoice, "Regular");
                } else if (gameChoice2.getCode().equalsIgnoreCase(selectedChoice)) {
                    holder.secondChoice.setBackgroundResource(R.drawable.play_win_repeat_selected_rectangle);
                    holder.secondImg.setVisibility(View.VISIBLE);
                    FontUtils.setCustomFont(context, holder.secondChoice, "Bold");
                    holder.firstChoice.setBackgroundResource(R.drawable.play_win_repeat_unselected_box);
                    holder.firstImg.setVisibility(View.GONE);
                    FontUtils.setCustomFont(context, holder.firstChoice, "Regular");
                } else {
                    holder.firstChoice.setBackgroundResource(R.drawable.play_win_repeat_unselected_box);
                    holder.firstImg.setVisibility(View.GONE);
                    FontUtils.setCustomFont(context, holder.firstChoice, "Regular");
                    holder.secondChoice.setBackgroundResource(R.drawable.play_win_repeat_unselected_box);
                    holder.secondImg.setVisibility(View.GONE);
                    FontUtils.setCustomFont(context, holder.secondChoice, "Regular");
                }
            }
        }
        // Listeners are reattached on every bind and read getLayoutPosition when tapped, so they
        // index the holder's current row rather than this bind's position.
        holder.firstChoice.setOnClickListener( (View view) -> {
            GameChoice gameChoice = options.get(holder.getLayoutPosition() * 2);
            // A tap on a choice other than the selected one posts it and logs analytics; it then
            // becomes the selected choice.
            if(selectedChoice == null || !selectedChoice.equalsIgnoreCase(gameChoice.getCode())) {
                view.setBackgroundResource(R.drawable.play_win_repeat_selected_rectangle);
                FontUtils.setCustomFont(context, holder.firstChoice, "Bold");
                holder.firstImg.setVisibility(View.VISIBLE);
                holder.secondImg.setVisibility(View.GONE);
                holder.secondChoice.setBackgroundResource(R.drawable.play_win_repeat_unselected_box);
                FontUtils.setCustomFont(context, holder.secondChoice, "Regular");

                // Pairs the tapped option's code with this adapter's gameCode for the listener.
                ContestInfo contestInfo = new ContestInfo(gameChoice.getCode(),gameCode);
                listener.postLockedChoice(contestInfo);

                // Logs the tapped option's text under the answer_option label.
                Util.customClickEventsAnalytics(firebaseAnalytics,Constants.CUSTOM_CLICK_EVENT,Constants.PREVIOUS_SCREEN,
                        Constants.CURRENT_SCREEN,context.getString(R.string.answer_option), gameChoice.getText(),-1,
                        new WeakReference<>(context));

                // The new code is stored before deselectAll, so the rows it rebinds compare
                // against this choice and show as unselected.
                selectedChoice = gameChoice.getCode();
                deselectAll(holder.getLayoutPosition(), holder);
            }
        });

        holder.secondChoice.setOnClickListener((View view) -> {
            GameChoice gameChoice = options.get(holder.getLayoutPosition() * 2+1);
            // Same flow as the first option, for the option at index 2p+1 of the current row.
            if(selectedChoice == null || !selectedChoice.equalsIgnoreCase(gameChoice.getCode())) {
                holder.secondChoice.setBackgroundResource(R.drawable.play_win_repeat_selected_rectangle);
                holder.secondImg.setVisibility(View.VISIBLE);
                FontUtils.setCustomFont(context, holder.secondChoice, "Bold");
                holder.firstImg.setVisibility(View.GONE);
                holder.firstChoice.setBackgroundResource(R.drawable.play_win_repeat_unselected_box);
                FontUtils.setCustomFont(context, holder.firstChoice, "Regular");

                ContestInfo contestInfo = new ContestInfo(gameChoice.getCode(),gameCode);
                listener.postLockedChoice(contestInfo);

                Util.customClickEventsAnalytics(firebaseAnalytics,Constants.CUSTOM_CLICK_EVENT,Constants.PREVIOUS_SCREEN,
                        Constants.CURRENT_SCREEN,context.getString(R.string.answer_option), gameChoice.getText(),-1,
                        new WeakReference<>(context));

                selectedChoice = gameChoice.getCode();
                deselectAll(holder.getLayoutPosition(),holder);
            }
        });

    }

    /**
     * Rebinds every row other than the tapped one, so their options show unselected against the
     * new selectedChoice. The tapped holder keeps the highlight its click set.
     */
    private void deselectAll(Integer index, RecyclerView.ViewHolder holder) {
        // Notifies every row except the tapped one; with 3 rows and a tap on row 1, rows 0 and 2
        // rebind.
        for(int i = 0; i< getItemCount(); i++){
            if(i != index){
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Integer division drops an unpaired last option: 5 options give 2 rows, and the fifth is
        // never shown.
        return options == null ? 0 : options.size() / 2;
    }

    /**
     * Caches the two option texts and their images for one row.
     */
    public class PlayWinRepeatViewHolder extends RecyclerView.ViewHolder{

        TextView firstChoice, secondChoice;
        ImageView firstImg,secondImg;

        public PlayWinRepeatViewHolder(@NonNull View itemView) {
            super(itemView);
            firstChoice = Util.genericView(itemView,R.id.firstChoice);
            secondChoice = Util.genericView(itemView, R.id.secondChoice);
            firstImg = Util.genericView(itemView, R.id.firstImg);
            secondImg = Util.genericView(itemView, R.id.secondImg);
        }
    }

    /**
     * Receives each newly chosen option, once per change of selection.
     */
    public interface PlayWinRepeatOptionsAdapterListener{
        void postLockedChoice(ContestInfo contestInfo);
    }
}
