/*
 * Shows recent orders in a RecyclerView: up to three, or one when counter is 1. Each row shows the
 * tracking id and the rupee total. A status icon is chosen by substring match on the lower-cased
 * status. Up to three item lines are shown, and a status line gives a cancelled time, a running
 * header or a delivered time. Taps on view details and help pass the order at the holder's current
 * layout position to the listener.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.models.getCart.Item;
import com.galtatia.models.order.CustomerOrder;
import com.galtatia.util.Util;

import java.util.ArrayList;

public class RecentOrderAdapter extends RecyclerView.Adapter<RecentOrderAdapter.RecentOrderViewHolder> {
    private Context context;
    private final ArrayList<CustomerOrder> orders;
    /**
     * Public and read by getItemCount on every call: 1 limits the list to one row, and any other
     * value allows up to three.
     */
    public int counter;
    private final RecentOrderListener listener;

    public RecentOrderAdapter(Context context, ArrayList<CustomerOrder> orders, int counter, RecentOrderListener recentOrderListener) {
        this.context = context;
        this.orders = orders;
        this.counter = counter;
        this.listener = recentOrderListener;
    }

    @Override
    public RecentOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The stored context is replaced by the parent's each time; onBindViewHolder uses it for
        // the rupee string.
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.list_item_recentorders, parent, false);
        return new RecentOrderViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecentOrderViewHolder holder, int position) {
        CustomerOrder order = orders.get(position);
        // A null order leaves the recycled row showing its previous content.
        if (order != null) {
            String trackingId = "# " + order.getOrder_details().getTracking_id();
            holder.tracking_id.setText(trackingId);
            String total = context.getString(R.string.rupee) + " " + order.getOrder_details().getTotal_payable();
            holder.totalAmount.setText(total);


            // The status is lower-cased and matched by substring. Delivered is checked first, so a
            // status containing both words gets the delivered icon, and one matching neither gets
            // the green circle.
            if (order.getOrder_status().getStatus().toLowerCase().contains("delivered")) {
                holder.imageTypeOrder.setImageResource(R.drawable.ic_order_delivered);
            } else if (order.getOrder_status().getStatus().toLowerCase().contains("cancelled")) {
                holder.imageTypeOrder.setImageResource(R.drawable.ic_order_cancelled);

            } else {
                holder.imageTypeOrder.setImageResource(R.drawable.green_circle_border);

            }

            // All rows are hidden first; fewer than three items shows only the rows that exist,
            // and a null item list shows none.
            holder.orderDetails1.setVisibility(View.GONE);
            holder.orderDetails2.setVisibility(View.GONE);
            holder.orderDetails3.setVisibility(View.GONE);
            holder.show_more.setVisibility(View.GONE);
            // Example: 2 items show rows 1 and 2, 0 items show none, and 3 or more take the branch
            // below.
            if (order.getOrder_details().getItems() != null && order.getOrder_details().getItems().size()<3) {
                if (!order.getOrder_details().getItems().isEmpty()) {
                    holder.orderDetails1.setVisibility(View.VISIBLE);
                    holder.text_item_name.setText(order.getOrder_details().getItems().get(0).getName());
                    holder.text_quantity.setText("(X" + order.getOrder_details().getItems().get(0).getQuantity() + ")");
                }
                if (order.getOrder_details().getItems().size() > 1) {
                    holder.orderDetails2.setVisibility(View.VISIBLE);

                    holder.text_item_name_second.setText(order.getOrder_details().getItems().get(1).getName());
                    holder.text_quantity_second.setText("(X" + order.getOrder_details().getItems().get(1).getQuantity() + ")");
                    if (order.getOrder_details().getItems().size() > 2) {

                        holder.orderDetails3.setVisibility(View.VISIBLE);
                        holder.text_item_name_third.setText(order.getOrder_details().getItems().get(2).getName());
                        holder.text_quantity_third.setText("(X" + order.getOrder_details().getItems().get(2).getQuantity() + ")");

                    }
                }
            } else if (order.getOrder_details().getItems() != null) {
                holder.orderDetails1.setVisibility(View.VISIBLE);
                holder.orderDetails2.setVisibility(View.VISIBLE);
                holder.orderDetails3.setVisibility(View.VISIBLE);
                holder.show_more.setVisibility(View.VISIBLE);
                holder.text_item_name.setText(order.getOrder_details().getItems().get(0).getName());
                holder.text_quantity.setText("(X" + order.getOrder_details().getItems().get(0).getQuantity() + ")");
                holder.text_item_name_second.setText(order.getOrder_details().getItems().get(1).getName());
                holder.text_quantity_second.setText("(X" + order.getOrder_details().getItems().get(1).getQuantity() + ")");
                holder.text_item_name_third.setText(order.getOrder_details().getItems().get(2).getName());
                holder.text_quantity_third.setText("(X" + order.getOrder_details().getItems().get(2).getQuantity() + ")");
                holder.show_more.setText("...");
            }
            String orderStatus = "";
            // This match ignores case, like the icon check above. updated_at is parsed from
            // text here, while delivery_time is passed as is.
            if (order.getOrder_status().getStatus().toLowerCase().contains("cancel")) {
                String time = Util.getDateTimeFromTimestamp(Integer.valueOf(order.getOrder_status().getUpdated_at()));
                orderStatus = "Cancelled on " + time;
            } else if (order.getOrder_details().isRunning_order()) {
                // Running orders show the status header's text instead of a time.
                orderStatus = order.getOrder_status().getHeader().getText();
            } else {
                String time = Util.getDateTimeFromTimestamp(order.getOrder_details().getDelivery_time());
                orderStatus = "Delivered on " + time;
            }
            holder.order_time.setText(orderStatus);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 orders give 3 rows with counter 2 and 1 row with counter 1; an empty list
        // gives 0.
        if (orders == null) {
            return 0;
        }
        if (counter == 1) return Math.min(1, orders.size());
        return Math.min(3, orders.size());
    }

    /**
     * Implemented by the screen hosting the list; receives the two row actions wired in
     * RecentOrderViewHolder.
     */
    public interface RecentOrderListener {
        void onItemClick(CustomerOrder order, int position);

        void onOrderSpecificFaqs(View v, String tracking_id, String currentOrderStatus);
    }

    /**
     * Inner rather than static, so the click lambdas can reach the adapter's orders and listener.
     */
    public class RecentOrderViewHolder extends RecyclerView.ViewHolder {
        ImageView imageTypeOrder;
        TextView tracking_id;
        TextView totalAmount;
        TextView order_time, text_item_name, text_item_name_second, text_item_name_third, text_quantity, text_quantity_second, text_quantity_third, text_view_details, text_help;
        RelativeLayout orderDetails1, orderDetails2, orderDetails3;
        TextView show_more;

        public RecentOrderViewHolder(View itemView) {
            super(itemView);
            imageTypeOrder = Util.<ImageView>genericView(itemView, R.id.image_type_order);
            tracking_id = Util.<TextView>genericView(itemView, R.id.text_tracking_id);
            totalAmount = Util.<TextView>genericView(itemView, R.id.text_total_amount);
            order_time = Util.<TextView>genericView(itemView, R.id.text_order_time);
            text_item_name = Util.<TextView>genericView(itemView, R.id.text_item_name1);
            text_item_name_second = Util.<TextView>genericView(itemView, R.id.text_item_name2);
            text_item_name_third = Util.<TextView>genericView(itemView, R.id.text_item_name3);
            text_quantity = Util.<TextView>genericView(itemView, R.id.text_quantity1);
            text_quantity_second = Util.<TextView>genericView(itemView, R.id.text_quantity2);
            text_quantity_third = Util.<TextView>genericView(itemView, R.id.text_quantity3);
            text_view_details = Util.<TextView>genericView(itemView, R.id.text_view_details);
            text_help = Util.<TextView>genericView(itemView, R.id.text_help);
            orderDetails1 = Util.<RelativeLayout>genericView(itemView, R.id.relative_order_detail1);
            orderDetails2 = Util.<RelativeLayout>genericView(itemView, R.id.relative_order_detail2);
            orderDetails3 = Util.<RelativeLayout>genericView(itemView, R.id.relative_order_detail3);
            show_more = Util.genericView(itemView, R.id.show_more_);
            // The order is looked up by the holder's layout position at click time, not by the
            // position it was bound at.
            itemView.findViewById(R.id.text_view_details).setOnClickListener(v -> {
                listener.onItemClick(orders.get(getLayoutPosition()), getLayoutPosition());
            });
            // Help passes the tracking id and the status as stored, not lower-cased.
            itemView.findViewById(R.id.text_help).setOnClickListener(v -> {
                CustomerOrder order = orders.get(getLayoutPosition());
                listener.onOrderSpecificFaqs(v, order.getOrder_details().getTracking_id(), order.getOrder_status().getStatus());
            });

        }
    }
}
