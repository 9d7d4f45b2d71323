/*
 * Binds a list of image URLs to card views in a RecyclerView carousel, loading each image with
 * Picasso. The item count can exceed the number of URLs. Both bound and clicked positions are
 * reduced modulo the URL count, so the same images repeat along a long strip. Card elevation,
 * corner radius and item width are optional overrides applied when holders are created or bound.
 * Taps reach the click handler as URL indexes.
 */
package com.galtatia.carouselrecyclerview.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.carouselrecyclerview.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CarouselRecyclerViewAdapter
        extends RecyclerView.Adapter<CarouselRecyclerViewAdapter.BannerViewHolder> {

    private ArrayList<String> urls;
    private CarouselRecyclerViewClickHandler listener;
    private int width;
    private int size;
    private float cardElevation, cardCornerRadius;

    public CarouselRecyclerViewAdapter(CarouselRecyclerViewClickHandler listener,
                                       ArrayList<String> urls,
                                       int width,
                                       int size) {
        // Passing -1 for elevation and radius keeps the card's values from the layout, because the
        // holder only applies values other than -1.
        this(listener, urls, width, size, -1, -1);
    }

    public CarouselRecyclerViewAdapter(CarouselRecyclerViewClickHandler listener,
                                       ArrayList<String> urls,
                                       int width,
                                       int size,
                                       float cardElevation,
                                       float cardCornerRadius) {
        this.urls = urls;
        this.listener = listener;
        this.width = width;
        // There are never fewer items than URLs. With 3 URLs and size 1000 the carousel has 1000
        // items, with size 2 it has 3, and an empty list gives 0 whatever size is.
        this.size = urls.isEmpty() ? 0 : Math.max(size, urls.size());
        this.cardElevation = cardElevation;
        this.cardCornerRadius = cardCornerRadius;
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.banner_recycler_layout, parent, false);
        // Clips the image's drawing to its view outline, so it stays inside the outline's shape.
        view.findViewById(R.id.imgHolder).setClipToOutline(true);
        return new BannerViewHolder((CardView) view);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        // A width of zero or less keeps the layout's own width; a positive value is written in
        // pixels into the existing layout params.
        if (width > 0) holder.layout.getLayoutParams().width = width;
        // Wraps the position onto the URL list. An empty list has no items, so it is never bound.
        Picasso.get().load(urls.get(position % urls.size())).fit().into((ImageView) holder.layout.findViewById(R.id.imgHolder));
    }

    @Override
    public int getItemCount() {
        return this.size;
    }

    /**
     * Not static, so it can read the adapter's elevation, radius, listener and URL list.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        CardView layout;

        BannerViewHolder(@NonNull CardView itemView) {
            super(itemView);
            layout = itemView;
            if (cardElevation != -1) layout.setCardElevation(cardElevation);
            if (cardCornerRadius != -1) layout.setRadius(cardCornerRadius);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Converts the adapter position back to a URL index; for example, position 7
                    // with 3 URLs reports 1.
                    if (listener != null) listener.bannerClickedPosition(getAdapterPosition() % urls.size());
                }
            });
        }
    }


    /* Click Interface */
    public interface CarouselRecyclerViewClickHandler {
        void bannerClickedPosition(int position);
    }
}
