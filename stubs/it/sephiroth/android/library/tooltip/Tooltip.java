// Stand-in for the target-tooltip library's Tooltip (not published to a registry): the text shows in a
// popup to the right of its anchor view and closes after the given time, or on a tap when the close
// policy says so. No arrow is drawn.
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class Tooltip {
    private Tooltip() {
    }

    public enum Gravity { RIGHT }

    public static final class ClosePolicy {
        private boolean closeOnTouchInside;

        public ClosePolicy insidePolicy(boolean close, boolean consume) {
            closeOnTouchInside = close;
            return this;
        }
    }

    public static final class Builder {
        private int styleId;
        private View anchor;
        private ClosePolicy closePolicy = new ClosePolicy();
        private long showDuration;
        private CharSequence text;
        private int maxWidth;

        public Builder withStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder anchor(View view, Gravity gravity) {
            this.anchor = view;
            return this;
        }

        public Builder closePolicy(ClosePolicy policy, long showDuration) {
            this.closePolicy = policy;
            this.showDuration = showDuration;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder withArrow(boolean arrow) {
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    public static Shown make(Context context, Builder builder) {
        return new Shown(context, builder);
    }

    /** A tooltip made from a builder; show() puts it on screen beside the anchor. */
    public static final class Shown {
        private final Context context;
        private final Builder builder;

        Shown(Context context, Builder builder) {
            this.context = context;
            this.builder = builder;
        }

        public void show() {
            TextView textView = new TextView(context, null, 0, builder.styleId);
            textView.setText(builder.text);
            if (builder.maxWidth > 0) textView.setMaxWidth(builder.maxWidth);
            PopupWindow popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (builder.closePolicy.closeOnTouchInside) textView.setOnClickListener(v -> popup.dismiss());
            int[] at = new int[2];
            builder.anchor.getLocationInWindow(at);
            popup.showAtLocation(builder.anchor, android.view.Gravity.NO_GRAVITY, at[0] + builder.anchor.getWidth(), at[1]);
            if (builder.showDuration > 0) builder.anchor.postDelayed(popup::dismiss, builder.showDuration);
        }
    }
}
