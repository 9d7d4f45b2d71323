/*
 * Holds typed references to the refund details layout: a progress list, remark and rrn texts, an
 * rrn copy icon, an rrn container and a supportCta container. Both inflate overloads create the
 * layout and pass its root to bind. bind looks up seven required children in a fixed order. If all
 * of them exist, it wraps them with the root; otherwise it throws with the first missing id. The
 * root must be a LinearLayout for bind to succeed.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutRefundDetailsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout refundDetails;

  @NonNull
  public final RecyclerView refundProgress;

  @NonNull
  public final CustomTextView remarkText;

  @NonNull
  public final ImageView rrnCopy;

  @NonNull
  public final LinearLayout rrnLayout;

  @NonNull
  public final CustomTextView rrnText;

  @NonNull
  public final LinearLayout supportCta;

  /**
   * refund_details is looked up among the root's descendants, so it is a different view from
   * rootView, even though both are LinearLayouts.
   */
  private LayoutRefundDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout refundDetails, @NonNull RecyclerView refundProgress,
      @NonNull CustomTextView remarkText, @NonNull ImageView rrnCopy,
      @NonNull LinearLayout rrnLayout, @NonNull CustomTextView rrnText,
      @NonNull LinearLayout supportCta) {
    this.rootView = rootView;
    this.refundDetails = refundDetails;
    this.refundProgress = refundProgress;
    this.remarkText = remarkText;
    this.rrnCopy = rrnCopy;
    this.rrnLayout = rrnLayout;
    this.rrnText = rrnText;
    this.supportCta = supportCta;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static LayoutRefundDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefundDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, then added to parent only when attachToParent is
    // true. A null parent with true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_refund_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefundDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in the order below and stop at the first null. The reported id is the earliest
    // missing one in that order, not a list of every missing view.
    missingId: {
      id = R.id.refund_details;
      LinearLayout refundDetails = ViewBindings.findChildViewById(rootView, id);
      if (refundDetails == null) {
        break missingId;
      }

      id = R.id.refund_progress;
      RecyclerView refundProgress = ViewBindings.findChildViewById(rootView, id);
      if (refundProgress == null) {
        break missingId;
      }

      id = R.id.remark_text;
      CustomTextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.rrn_copy;
      ImageView rrnCopy = ViewBindings.findChildViewById(rootView, id);
      if (rrnCopy == null) {
        break missingId;
      }

      id = R.id.rrn_layout;
      LinearLayout rrnLayout = ViewBindings.findChildViewById(rootView, id);
      if (rrnLayout == null) {
        break missingId;
      }

      id = R.id.rrn_text;
      CustomTextView rrnText = ViewBindings.findChildViewById(rootView, id);
      if (rrnText == null) {
        break missingId;
      }

      id = R.id.support_cta;
      LinearLayout supportCta = ViewBindings.findChildViewById(rootView, id);
      if (supportCta == null) {
        break missingId;
      }

      // Throws ClassCastException here if rootView is not a LinearLayout, even though every child
      // was found.
      return new LayoutRefundDetailsBinding((LinearLayout) rootView, refundDetails, refundProgress,
          remarkText, rrnCopy, rrnLayout, rrnText, supportCta);
    }
    // Reached only through a break. For example, if rrn_layout is absent but every view checked
    // before it exists, id is R.id.rrn_layout and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
