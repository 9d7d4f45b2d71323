/*
 * Holds the ConstraintLayout root of new_payment with two CustomTextViews, an ImageView and a
 * plain View, all found by id. The three-argument inflate creates the tree, optionally adds it to
 * the parent, and calls bind. The one-argument overload inflates with no parent. bind resolves
 * additionSectionlabelTextView, functionTextView, icon and view1 in that order and throws, naming
 * the first id that is absent.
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

public final class NewPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView additionSectionlabelTextView;

  @NonNull
  public final CustomTextView functionTextView;

  @NonNull
  public final ImageView icon;

  /**
   * view1 is typed as plain View, so bind accepts any view class for that id.
   */
  @NonNull
  public final View view1;

  /**
   * Private, so instances exist only after bind has found all four views.
   */
  private NewPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView additionSectionlabelTextView,
      @NonNull CustomTextView functionTextView, @NonNull ImageView icon, @NonNull View view1) {
    this.rootView = rootView;
    this.additionSectionlabelTextView = additionSectionlabelTextView;
    this.functionTextView = functionTextView;
    this.icon = icon;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but does not attach. The addView below does that, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.new_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewPaymentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // These ids keep the camelCase names seen here, such as additionSectionlabelTextView, and
      // must match the layout exactly or the lookup returns null.
      id = R.id.additionSectionlabelTextView;
      CustomTextView additionSectionlabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (additionSectionlabelTextView == null) {
        break missingId;
      }

      id = R.id.functionTextView;
      CustomTextView functionTextView = ViewBindings.findChildViewById(rootView, id);
      if (functionTextView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.view1;
      // view1 is checked last, so it is reported only if the three views before it were all found.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException rather than
      // the missing-view error.
      return new NewPaymentBinding((ConstraintLayout) rootView, additionSectionlabelTextView,
          functionTextView, icon, view1);
    }
    // For example, if icon is missing, id holds R.id.icon, and the exception reads Missing
    // required view with ID: followed by icon's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
