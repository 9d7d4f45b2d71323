/*
 * Wraps an existing layout as a no-connection banner that starts hidden and that callers show or
 * hide. Tapping it calls the retry callback only when Util.checkConnection reports a connection.
 */
package com.fr.view.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatia.R;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Util;

public class NoInternetView {
    private TextView text_title;
    private TextView taptoretryconnection;
    private LinearLayout rootLayout;

    /**
     * The layout must contain text_title and taptoretryconnection views, since both are styled
     * right away.
     */
    public NoInternetView(LinearLayout layout, String title, INoInternetView internetView) {
        this.rootLayout = layout;
        text_title = (TextView) rootLayout.findViewById(R.id.text_title);
        taptoretryconnection = (TextView) rootLayout.findViewById(R.id.taptoretryconnection);
        FontUtils.setCustomFont(rootLayout.getRootView().getContext(), text_title, "Light");
        FontUtils.setCustomFont(rootLayout.getContext(), taptoretryconnection, "Light");
        // Stays hidden until setVisibility(true) is called.
        rootLayout.setVisibility(View.GONE);
        rootLayout.setOnClickListener(view -> {
            // A tap while still offline does nothing, so the banner stays shown.
            if (Util.checkConnection(rootLayout.getContext())) {
                internetView.onRetryTapped();
            }
        });
    }

    public void setVisibility(boolean show) {
        if (show) {
            rootLayout.setVisibility(View.VISIBLE);
        } else rootLayout.setVisibility(View.GONE);
    }

    public interface INoInternetView {
        void onRetryTapped();
    }
}
