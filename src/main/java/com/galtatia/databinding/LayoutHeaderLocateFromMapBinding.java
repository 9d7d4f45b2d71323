/*
 * Wraps the layout_header_locate_from_map layout in a binding object that holds its LinearLayout
 * root and the title text view. The inflate overloads create the view tree and hand its root to
 * bind, which looks up the title child and throws if it is absent, so a returned binding always
 * holds a non-null title view.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutHeaderLocateFromMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView textTitle;

  private LayoutHeaderLocateFromMapBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView textTitle) {
    this.rootView = rootView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderLocateFromMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderLocateFromMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the new root can take layout params from parent but is
    // only added below; when attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_header_locate_from_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderLocateFromMapBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits on the first child that cannot be found, leaving id set to that
    // child so the error below can name it.
    missingId: {
      id = R.id.text_title;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new LayoutHeaderLocateFromMapBinding((LinearLayout) rootView, textTitle);
    }
    // Reached only through the break; getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
