/*
 * Shows FAQ categories by name, and on a tap opens the question list for that category through
 * Navigator, passing its FAQs, its name, an empty string and true. The context used for navigation
 * is set in onCreateViewHolder, before any click can happen.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.models.faq.FaqTypes;
import com.galtatia.util.Navigator;

import java.util.ArrayList;

public class FaqRecycleAdapter extends RecyclerView.Adapter<FaqRecycleAdapter.ViewHolder> {

    private ArrayList<FaqTypes> faqTypes;

    private Context context;

    public FaqRecycleAdapter(ArrayList<FaqTypes> faqTypes) {
        this.faqTypes = faqTypes;
    }

    @Override
    public int getItemCount() {
        // Calls size() directly, so the list passed to the constructor must not be null.
        return faqTypes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String name = faqTypes.get(position).getName();
        holder.text_title.setText(name);
        // The position is read again when clicked, so the category opened is whatever sits at that
        // index at tap time; the whole container row takes the tap.
        holder.container.setOnClickListener(v -> Navigator.faqQuesActivity(context, faqTypes.get(position).getFaqs(), faqTypes.get(position).getName(),"", true));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_faq_category, parent,false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_title;
        ConstraintLayout container;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text_title = itemView.findViewById(R.id.text_title);
            container = itemView.findViewById(R.id.container);
        }



    }



}
