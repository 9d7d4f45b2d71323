/*
 * Holds the views of a search bar with a RelativeLayout root. The root contains an EditText, an
 * imgBack ImageView, two clear controls of different types, a sublocality row with its text view,
 * and a textViewRemaining TextView. inflate inflates the layout and passes the root to bind. bind
 * looks up seven children by id, takes contentBox from the root itself, and builds the holder or
 * throws naming the first missing id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class SearchBoxLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * buttonClear is a LinearLayout and buttonClear1 is a Button. Each is looked up separately, and
   * both must be present for bind to succeed.
   */
  @NonNull
  public final LinearLayout buttonClear;

  @NonNull
  public final Button buttonClear1;

  /**
   * This is the same object as rootView, exposed under a second name.
   */
  @NonNull
  public final RelativeLayout contentBox;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout layoutSublocality;

  @NonNull
  public final TextView textViewRemaining;

  @NonNull
  public final TextView txtsublocality;

  private SearchBoxLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonClear, @NonNull Button buttonClear1,
      @NonNull RelativeLayout contentBox, @NonNull EditText editSearch,
      @NonNull ImageView imgBack, @NonNull LinearLayout layoutSublocality,
      @NonNull TextView textViewRemaining, @NonNull TextView txtsublocality) {
    this.rootView = rootView;
    this.buttonClear = buttonClear;
    this.buttonClear1 = buttonClear1;
    this.contentBox = contentBox;
    this.editSearch = editSearch;
    this.imgBack = imgBack;
    this.layoutSublocality = layoutSublocality;
    this.textViewRemaining = textViewRemaining;
    this.txtsublocality = txtsublocality;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBoxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params. A true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.search_box_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBoxLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by name.
    int id;
    missingId: {
      id = R.id.button_clear;
      LinearLayout buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.button_clear1;
      Button buttonClear1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear1 == null) {
        break missingId;
      }

      // contentBox is the root cast, not a child, so it can never reach the missing-view path.
      // Because it is set between lookups, id still holds R.id.button_clear1 at this point.
      RelativeLayout contentBox = (RelativeLayout) rootView;

      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layout_sublocality;
      LinearLayout layoutSublocality = ViewBindings.findChildViewById(rootView, id);
      if (layoutSublocality == null) {
        break missingId;
      }

      id = R.id.text_view_remaining;
      TextView textViewRemaining = ViewBindings.findChildViewById(rootView, id);
      if (textViewRemaining == null) {
        break missingId;
      }

      id = R.id.txtsublocality;
      TextView txtsublocality = ViewBindings.findChildViewById(rootView, id);
      if (txtsublocality == null) {
        break missingId;
      }

      // rootView and contentBox are passed as the same RelativeLayout.
      return new SearchBoxLayoutBinding((RelativeLayout) rootView, buttonClear, buttonClear1,
          contentBox, editSearch, imgBack, layoutSublocality, textViewRemaining, txtsublocality);
    }
    // For example, if edit_search is missing, the first two lookups succeed and the break leaves
    // id at R.id.edit_search. The message then ends with that id's resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
