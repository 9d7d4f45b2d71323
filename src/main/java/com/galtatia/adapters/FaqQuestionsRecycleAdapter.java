/*
 * Lists FAQ questions, one text row each, and on a row tap opens the answer screen through
 * Navigator with that entry's question, answer and UI elements. The context for navigation is
 * taken from the parent in onCreateViewHolder.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.models.faq.Faq;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Navigator;

import java.util.ArrayList;

public class FaqQuestionsRecycleAdapter extends RecyclerView.Adapter<FaqQuestionsRecycleAdapter.ViewHolder> {

    private Context context;

    private ArrayList<Faq> lists;

    public FaqQuestionsRecycleAdapter(ArrayList<Faq> lists) {
        this.lists = lists;
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give 0 rows, so bind is never reached without data.
        if (lists!=null && lists.size()>0){
            return lists.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Faq faq = lists.get(position);
        holder.text_questions.setText(faq.getQuestion());
        // Captures the Faq object rather than the position, so a tap opens the entry that was
        // bound to that row.
        holder.itemView.setOnClickListener(v -> {
            Navigator.faqAnsActivity(context,faq.getQuestion(),faq.getAnswer(),faq.getUi_elements());
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_faq_question, parent,false);
        // The font is set once at creation, so recycled rows keep it without being set again on
        // each bind.
        FontUtils.setCustomFont(context, view.findViewById(R.id.text_questions), "Regular");
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView text_questions;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text_questions = itemView.findViewById(R.id.text_questions);
        }

    }



}
