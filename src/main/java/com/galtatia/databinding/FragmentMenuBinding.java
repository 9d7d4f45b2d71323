/*
 * Binds the fragment_menu layout to final public fields. The layout has a ConstraintLayout root
 * holding a toolbar, two RecyclerViews, a heading and subheading, an outlet status strip, a search
 * icon and the menu_absent views. Unlike the home and help bindings, there are no included layouts
 * here, so every field is a plain view. inflate creates the root and passes it to bind, which
 * checks twelve children in a fixed order before calling the private constructor. A missing child
 * makes bind throw, naming its id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class FragmentMenuBinding implements ViewBinding {
  /**
   * Returned by getRoot. It comes from casting the view given to bind, so the layout root must be
   * a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backButton;

  @NonNull
  public final RecyclerView filters;

  @NonNull
  public final ConstraintLayout menuAbsent;

  @NonNull
  public final CustomTextView menuAbsentHeading;

  @NonNull
  public final ImageView menuAbsentImage;

  @NonNull
  public final CustomTextView menuAbsentMsg;

  @NonNull
  public final ImageView menuSearch;

  @NonNull
  public final CustomTextView outletStatusStrip;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView textHeading;

  @NonNull
  public final CustomTextView textSubheading;

  /**
   * Found by id like every other child. It is a separate ConstraintLayout from the root, not an
   * included binding.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * The constructor is private, so only bind creates instances, and only after all twelve lookups
   * returned non-null views.
   */
  private FragmentMenuBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout backButton,
      @NonNull RecyclerView filters, @NonNull ConstraintLayout menuAbsent,
      @NonNull CustomTextView menuAbsentHeading, @NonNull ImageView menuAbsentImage,
      @NonNull CustomTextView menuAbsentMsg, @NonNull ImageView menuSearch,
      @NonNull CustomTextView outletStatusStrip, @NonNull RecyclerView recyclerView,
      @NonNull CustomTextView textHeading, @NonNull CustomTextView textSubheading,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.filters = filters;
    this.menuAbsent = menuAbsent;
    this.menuAbsentHeading = menuAbsentHeading;
    this.menuAbsentImage = menuAbsentImage;
    this.menuAbsentMsg = menuAbsentMsg;
    this.menuSearch = menuSearch;
    this.outletStatusStrip = outletStatusStrip;
    this.recyclerView = recyclerView;
    this.textHeading = textHeading;
    this.textSubheading = textSubheading;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment. The caller places getRoot into a hierarchy
    // afterward.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The root is added manually only when attachToParent
    // is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if only text_subheading is missing, eleven lookups succeed, those views are
    // discarded, and the exception names text_subheading.
    missingId: {
      id = R.id.back_button;
      // findChildViewById is generic, so the result is cast to the declared type at this
      // assignment. A view with this id but a different class throws ClassCastException rather
      // than reaching the null check.
      LinearLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.filters;
      RecyclerView filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      id = R.id.menu_absent;
      ConstraintLayout menuAbsent = ViewBindings.findChildViewById(rootView, id);
      if (menuAbsent == null) {
        break missingId;
      }

      id = R.id.menu_absent_heading;
      CustomTextView menuAbsentHeading = ViewBindings.findChildViewById(rootView, id);
      if (menuAbsentHeading == null) {
        break missingId;
      }

      id = R.id.menu_absent_image;
      ImageView menuAbsentImage = ViewBindings.findChildViewById(rootView, id);
      if (menuAbsentImage == null) {
        break missingId;
      }

      id = R.id.menu_absent_msg;
      CustomTextView menuAbsentMsg = ViewBindings.findChildViewById(rootView, id);
      if (menuAbsentMsg == null) {
        break missingId;
      }

      id = R.id.menu_search;
      ImageView menuSearch = ViewBindings.findChildViewById(rootView, id);
      if (menuSearch == null) {
        break missingId;
      }

      id = R.id.outletStatusStrip;
      CustomTextView outletStatusStrip = ViewBindings.findChildViewById(rootView, id);
      if (outletStatusStrip == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_heading;
      CustomTextView textHeading = ViewBindings.findChildViewById(rootView, id);
      if (textHeading == null) {
        break missingId;
      }

      id = R.id.text_subheading;
      CustomTextView textSubheading = ViewBindings.findChildViewById(rootView, id);
      if (textSubheading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast happens last, after every child was found, so a root of the wrong class
      // still fails with ClassCastException.
      return new FragmentMenuBinding((ConstraintLayout) rootView, backButton, filters, menuAbsent,
          menuAbsentHeading, menuAbsentImage, menuAbsentMsg, menuSearch, outletStatusStrip,
          recyclerView, textHeading, textSubheading, toolbar);
    }
    // id holds the failed lookup's id at this point, and it is converted to a full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
