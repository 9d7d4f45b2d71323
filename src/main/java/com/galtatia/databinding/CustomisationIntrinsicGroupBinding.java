/*
 * Binds the intrinsic group layout: a FrameLayout root wrapping one CustomTextView that bind finds
 * by id or reports as missing.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class CustomisationIntrinsicGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The one child view callers fill with text; it is guaranteed non-null because bind throws if it
   * is absent.
   */
  @NonNull
  public final CustomTextView textIntrinsicItems;

  private CustomisationIntrinsicGroupBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView textIntrinsicItems) {
    this.rootView = rootView;
    this.textIntrinsicItems = textIntrinsicItems;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomisationIntrinsicGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomisationIntrinsicGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent contributes only layout params;
    // attaching is a separate addView step that needs a non-null parent.
    View root = inflater.inflate(R.layout.customisation_intrinsic_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomisationIntrinsicGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This single lookup decides the outcome: a found view returns a binding, and a null result
      // breaks out to the exception.
      id = R.id.text_intrinsic_items;
      CustomTextView textIntrinsicItems = ViewBindings.findChildViewById(rootView, id);
      if (textIntrinsicItems == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise a ClassCastException is thrown after the child
      // lookup succeeds.
      return new CustomisationIntrinsicGroupBinding((FrameLayout) rootView, textIntrinsicItems);
    }
    // The message uses the full resource name of text_intrinsic_items, the only id that can be
    // missing here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
