/*
 * Inflates the R.layout.skeleton_eatclub resource and keeps typed references to thirteen
 * descendant views plus the LinearLayout root, so callers use fields instead of repeated lookups.
 * Both inflate overloads end in bind, which looks up every id in a fixed order and calls the
 * private constructor only once all lookups succeed. As a result, every public field is non-null
 * on any instance that exists. A layout that lacks one of the ids, or whose root is not a
 * LinearLayout, makes bind throw instead of returning a partial binding.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;

public final class SkeletonEatclubBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is kept private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three image views share one type but come from separate ids, so each field is tied to its
   * own id and cannot be picked by index.
   */
  @NonNull
  public final SimpleDraweeView brandLogo;

  @NonNull
  public final SimpleDraweeView brandLogo2;

  @NonNull
  public final SimpleDraweeView brandLogo3;

  @NonNull
  public final CardView container;

  @NonNull
  public final CardView container2;

  @NonNull
  public final CardView container3;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final View skeletonView;

  @NonNull
  public final View view2;

  @NonNull
  public final View view4;

  @NonNull
  public final View view6;

  /**
   * Stores the references exactly as given. Because the constructor is private, the non-null
   * guarantee rests entirely on the checks in bind.
   */
  private SkeletonEatclubBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView brandLogo, @NonNull SimpleDraweeView brandLogo2,
      @NonNull SimpleDraweeView brandLogo3, @NonNull CardView container,
      @NonNull CardView container2, @NonNull CardView container3, @NonNull LinearLayout layout1,
      @NonNull LinearLayout layout2, @NonNull LinearLayout layout3, @NonNull View skeletonView,
      @NonNull View view2, @NonNull View view4, @NonNull View view6) {
    this.rootView = rootView;
    this.brandLogo = brandLogo;
    this.brandLogo2 = brandLogo2;
    this.brandLogo3 = brandLogo3;
    this.container = container;
    this.container2 = container2;
    this.container3 = container3;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.skeletonView = skeletonView;
    this.view2 = view2;
    this.view4 = view4;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that was passed to bind, typed as LinearLayout because of the cast
    // made there.
    return rootView;
  }

  @NonNull
  public static SkeletonEatclubBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no parent-derived layout params and the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonEatclubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can build matching layout params; attaching
    // is always refused here and done explicitly below, so one path serves both cases.
    View root = inflater.inflate(R.layout.skeleton_eatclub, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws only after the root has already been
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static SkeletonEatclubBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if brand_logo and brand_logo2 are found but brand_logo3 is not, the message names
    // brand_logo3 and the remaining ids are never searched.
    missingId: {
      id = R.id.brand_logo;
      SimpleDraweeView brandLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandLogo == null) {
        break missingId;
      }

      id = R.id.brand_logo2;
      SimpleDraweeView brandLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (brandLogo2 == null) {
        break missingId;
      }

      id = R.id.brand_logo3;
      SimpleDraweeView brandLogo3 = ViewBindings.findChildViewById(rootView, id);
      if (brandLogo3 == null) {
        break missingId;
      }

      id = R.id.container;
      CardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container2;
      CardView container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.container3;
      CardView container3 = ViewBindings.findChildViewById(rootView, id);
      if (container3 == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.skeleton_view;
      View skeletonView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The cast throws
      // ClassCastException if the view given to bind is not a LinearLayout.
      return new SkeletonEatclubBinding((LinearLayout) rootView, brandLogo, brandLogo2, brandLogo3,
          container, container2, container3, layout1, layout2, layout3, skeletonView, view2, view4,
          view6);
    }
    // getResourceName yields the full package:type/entry form, and that text is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
