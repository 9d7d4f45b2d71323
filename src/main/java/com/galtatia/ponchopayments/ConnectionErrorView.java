/*
 * Wraps a layout that reports a lost connection and offers an underlined tap-to-retry label. The
 * layout starts hidden and is shown or hidden only through setVisible. A tap anywhere on the
 * container calls the retry listener only when CommonUtils.checkConnection reports a connection
 * for the container's context.
 */
package com.galtatia.ponchopayments;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatia.ponchopayments.utils.CommonUtils;

public class ConnectionErrorView {
    private LinearLayout container;
    private TextView titleView;

    public interface RetryListener {
        void onRetry();
    }

    private TextView retryView;

    public ConnectionErrorView(LinearLayout container, String title, RetryListener retryListener) {
        this.container = container;
        titleView = container.findViewById(R.id.text_title);
        retryView = container.findViewById(R.id.taptoretryconnection);
        // ORing the flag into the current paint flags adds the underline and keeps every flag
        // already set.
        retryView.setPaintFlags(retryView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        container.setVisibility(View.GONE);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If checkConnection returns false the tap does nothing, and the error stays on
                // screen.
                if (CommonUtils.checkConnection(container.getContext())) {
                    retryListener.onRetry();
                }

            }
        });

    }

    public void setVisible(boolean isVisible) {
        if (isVisible) {
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }
    }
}
