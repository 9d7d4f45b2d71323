/*
 * Wraps an inflated savings-strip layout whose root is a LinearLayout, exposing the root and four
 * required child views as typed final fields. Both inflate overloads end in bind. bind looks up
 * each child by ID in a fixed order, then either builds the holder through the private constructor
 * or throws a NullPointerException that names the first ID it could not find.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class EatclubSavingsStripForUserWithPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView: bind casts the root to LinearLayout and passes it for both,
   * so this is not a separate child view.
   */
  @NonNull
  public final LinearLayout layoutEatclubTopSavingsStripForUserWithPass;

  @NonNull
  public final CustomTextView savingsHeader;

  @NonNull
  public final ImageView savingsHeaderIcon;

  @NonNull
  public final CustomTextView savingsHeaderPost;

  @NonNull
  public final CustomTextView savingsHeaderPre;

  private EatclubSavingsStripForUserWithPassBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutEatclubTopSavingsStripForUserWithPass,
      @NonNull CustomTextView savingsHeader, @NonNull ImageView savingsHeaderIcon,
      @NonNull CustomTextView savingsHeaderPost, @NonNull CustomTextView savingsHeaderPre) {
    this.rootView = rootView;
    this.layoutEatclubTopSavingsStripForUserWithPass = layoutEatclubTopSavingsStripForUserWithPass;
    this.savingsHeader = savingsHeader;
    this.savingsHeaderIcon = savingsHeaderIcon;
    this.savingsHeaderPost = savingsHeaderPost;
    this.savingsHeaderPre = savingsHeaderPre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EatclubSavingsStripForUserWithPassBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached, and any layout params it would take from a
    // parent are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EatclubSavingsStripForUserWithPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it. Attaching is
    // done by hand below, so passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.eatclub_savings_strip_for_user_with_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EatclubSavingsStripForUserWithPassBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported
    int id;
    // Each lookup stores its ID in id before searching, and a null result breaks to the throw
    // below. The message therefore names the first missing view: if savings_header is found but
    // savings_header_icon is not, id holds R.id.savings_header_icon at the break.
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException, before any lookup
      // runs.
      LinearLayout layoutEatclubTopSavingsStripForUserWithPass = (LinearLayout) rootView;

      id = R.id.savings_header;
      CustomTextView savingsHeader = ViewBindings.findChildViewById(rootView, id);
      if (savingsHeader == null) {
        break missingId;
      }

      id = R.id.savings_header_icon;
      ImageView savingsHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (savingsHeaderIcon == null) {
        break missingId;
      }

      id = R.id.savings_header_post;
      CustomTextView savingsHeaderPost = ViewBindings.findChildViewById(rootView, id);
      if (savingsHeaderPost == null) {
        break missingId;
      }

      id = R.id.savings_header_pre;
      CustomTextView savingsHeaderPre = ViewBindings.findChildViewById(rootView, id);
      if (savingsHeaderPre == null) {
        break missingId;
      }

      return new EatclubSavingsStripForUserWithPassBinding((LinearLayout) rootView,
          layoutEatclubTopSavingsStripForUserWithPass, savingsHeader, savingsHeaderIcon,
          savingsHeaderPost, savingsHeaderPre);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
