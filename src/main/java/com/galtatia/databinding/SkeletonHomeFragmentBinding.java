/*
 * Inflates R.layout.skeleton_home_fragment and binds seven descendant views, including a
 * CustomTextView and a LinearLayout group, under the LinearLayout root. inflate always defers to
 * bind. bind checks the ids in declaration order and constructs the binding only when every one is
 * found, so no field on a returned object is null. A missing id or a root of another type ends in
 * an exception rather than a partially filled binding.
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

public final class SkeletonHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View separatorbottom;

  @NonNull
  public final View skeletonView;

  @NonNull
  public final View skeletonView1;

  @NonNull
  public final View skeletonView2;

  @NonNull
  public final View skeletonView3;

  @NonNull
  public final LinearLayout skeletonViewGroup;

  /**
   * Typed as CustomTextView, so the view under text_categories must be that class or a subclass;
   * otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CustomTextView textCategories;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already been
   * checked for null.
   */
  private SkeletonHomeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull View separatorbottom, @NonNull View skeletonView, @NonNull View skeletonView1,
      @NonNull View skeletonView2, @NonNull View skeletonView3,
      @NonNull LinearLayout skeletonViewGroup, @NonNull CustomTextView textCategories) {
    this.rootView = rootView;
    this.separatorbottom = separatorbottom;
    this.skeletonView = skeletonView;
    this.skeletonView1 = skeletonView1;
    this.skeletonView2 = skeletonView2;
    this.skeletonView3 = skeletonView3;
    this.skeletonViewGroup = skeletonViewGroup;
    this.textCategories = textCategories;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the returned root is detached and carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params; when attachment is requested, it is done by the
    // addView below.
    View root = inflater.inflate(R.layout.skeleton_home_fragment, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonHomeFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Because id is reassigned before each lookup, the reported name is always the first absent id
    // in this order. If skeleton_view1 and skeleton_view3 are both missing, only skeleton_view1 is
    // named.
    missingId: {
      id = R.id.separatorbottom;
      View separatorbottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorbottom == null) {
        break missingId;
      }

      id = R.id.skeleton_view;
      View skeletonView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      id = R.id.skeleton_view1;
      View skeletonView1 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView1 == null) {
        break missingId;
      }

      id = R.id.skeleton_view2;
      View skeletonView2 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView2 == null) {
        break missingId;
      }

      id = R.id.skeleton_view3;
      View skeletonView3 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView3 == null) {
        break missingId;
      }

      id = R.id.skeleton_view_group;
      LinearLayout skeletonViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (skeletonViewGroup == null) {
        break missingId;
      }

      id = R.id.text_categories;
      CustomTextView textCategories = ViewBindings.findChildViewById(rootView, id);
      if (textCategories == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires the bound root to be a
      // LinearLayout.
      return new SkeletonHomeFragmentBinding((LinearLayout) rootView, separatorbottom, skeletonView,
          skeletonView1, skeletonView2, skeletonView3, skeletonViewGroup, textCategories);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
