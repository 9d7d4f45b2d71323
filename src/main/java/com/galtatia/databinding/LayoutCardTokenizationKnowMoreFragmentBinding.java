/*
 * Wraps the layout_card_tokenization_know_more_fragment layout, whose root is a ConstraintLayout
 * holding a header, a close image, an icon, three circle images and three text rows. Each text row
 * is a ConstraintLayout container plus a CustomTextView. Callers get an instance only through
 * inflate or bind, and inflate always delegates to bind. bind requires all twelve children. It
 * stops at the first one it cannot find and throws a NullPointerException carrying that child's
 * resource name, so a partly filled instance never exists.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutCardTokenizationKnowMoreFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardTokenizationCircle1;

  @NonNull
  public final ImageView cardTokenizationCircle2;

  @NonNull
  public final ImageView cardTokenizationCircle3;

  @NonNull
  public final ImageView cardTokenizationIcon;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final CustomTextView textDescription1;

  @NonNull
  public final CustomTextView textDescription2;

  @NonNull
  public final CustomTextView textDescription3;

  @NonNull
  public final ConstraintLayout textDescriptionLayout1;

  @NonNull
  public final ConstraintLayout textDescriptionLayout2;

  @NonNull
  public final ConstraintLayout textDescriptionLayout3;

  @NonNull
  public final CustomTextView textHeader;

  /**
   * Each argument has already been checked for null by bind, which is the only caller shown.
   */
  private LayoutCardTokenizationKnowMoreFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardTokenizationCircle1, @NonNull ImageView cardTokenizationCircle2,
      @NonNull ImageView cardTokenizationCircle3, @NonNull ImageView cardTokenizationIcon,
      @NonNull ImageView closeButton, @NonNull CustomTextView textDescription1,
      @NonNull CustomTextView textDescription2, @NonNull CustomTextView textDescription3,
      @NonNull ConstraintLayout textDescriptionLayout1,
      @NonNull ConstraintLayout textDescriptionLayout2,
      @NonNull ConstraintLayout textDescriptionLayout3, @NonNull CustomTextView textHeader) {
    this.rootView = rootView;
    this.cardTokenizationCircle1 = cardTokenizationCircle1;
    this.cardTokenizationCircle2 = cardTokenizationCircle2;
    this.cardTokenizationCircle3 = cardTokenizationCircle3;
    this.cardTokenizationIcon = cardTokenizationIcon;
    this.closeButton = closeButton;
    this.textDescription1 = textDescription1;
    this.textDescription2 = textDescription2;
    this.textDescription3 = textDescription3;
    this.textDescriptionLayout1 = textDescriptionLayout1;
    this.textDescriptionLayout2 = textDescriptionLayout2;
    this.textDescriptionLayout3 = textDescriptionLayout3;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardTokenizationKnowMoreFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardTokenizationKnowMoreFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params only. When attachToParent is true, the parent
    // must be non-null for the addView call to work.
    View root = inflater.inflate(R.layout.layout_card_tokenization_know_more_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardTokenizationKnowMoreFragmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Checks run in declaration order: circles, icon, close button, descriptions, description
      // layouts, then the header. The first miss in that order is the one reported.
      id = R.id.card_tokenization_circle1;
      // findChildViewById returns null when no descendant of rootView has this id, and that null
      // triggers the break.
      ImageView cardTokenizationCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (cardTokenizationCircle1 == null) {
        break missingId;
      }

      id = R.id.card_tokenization_circle2;
      ImageView cardTokenizationCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (cardTokenizationCircle2 == null) {
        break missingId;
      }

      id = R.id.card_tokenization_circle3;
      ImageView cardTokenizationCircle3 = ViewBindings.findChildViewById(rootView, id);
      if (cardTokenizationCircle3 == null) {
        break missingId;
      }

      id = R.id.card_tokenization_icon;
      ImageView cardTokenizationIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardTokenizationIcon == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.text_description1;
      // The lookup result is cast to CustomTextView on assignment. A view with this id but of
      // another type throws ClassCastException, not the missing-id exception.
      CustomTextView textDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (textDescription1 == null) {
        break missingId;
      }

      id = R.id.text_description2;
      CustomTextView textDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (textDescription2 == null) {
        break missingId;
      }

      id = R.id.text_description3;
      CustomTextView textDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (textDescription3 == null) {
        break missingId;
      }

      id = R.id.text_description_layout1;
      // The row containers are required separately from their text views. Removing a container id
      // from the layout fails here even if its text view is still present.
      ConstraintLayout textDescriptionLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionLayout1 == null) {
        break missingId;
      }

      id = R.id.text_description_layout2;
      ConstraintLayout textDescriptionLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionLayout2 == null) {
        break missingId;
      }

      id = R.id.text_description_layout3;
      ConstraintLayout textDescriptionLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionLayout3 == null) {
        break missingId;
      }

      id = R.id.text_header;
      CustomTextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      // Every child is non-null at this point. The root cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new LayoutCardTokenizationKnowMoreFragmentBinding((ConstraintLayout) rootView,
          cardTokenizationCircle1, cardTokenizationCircle2, cardTokenizationCircle3,
          cardTokenizationIcon, closeButton, textDescription1, textDescription2, textDescription3,
          textDescriptionLayout1, textDescriptionLayout2, textDescriptionLayout3, textHeader);
    }
    // For example, if text_description2 is absent, the message ends with a name of the form
    // package:id/text_description2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
