/*
 * Inflates R.layout.skeleton_refer_n_earn and binds six descendants, two LinearLayout groups and
 * four plain Views, under the LinearLayout root. inflate always finishes in bind. bind looks the
 * ids up in order and constructs the binding only after every one is found, so all fields are set
 * on any returned object. A missing id or a root of a different type throws from bind.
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

public final class SkeletonReferNEarnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final View separatorbottom;

  @NonNull
  public final View skeletonView;

  /**
   * No skeleton_view2 is bound here, so the numbered fields jump from skeletonView1 to
   * skeletonView3.
   */
  @NonNull
  public final View skeletonView1;

  @NonNull
  public final View skeletonView3;

  @NonNull
  public final LinearLayout skeletonViewGroup;

  /**
   * Private; bind is the only caller, so every argument has already passed its null check.
   */
  private SkeletonReferNEarnBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttons,
      @NonNull View separatorbottom, @NonNull View skeletonView, @NonNull View skeletonView1,
      @NonNull View skeletonView3, @NonNull LinearLayout skeletonViewGroup) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.separatorbottom = separatorbottom;
    this.skeletonView = skeletonView;
    this.skeletonView1 = skeletonView1;
    this.skeletonView3 = skeletonView3;
    this.skeletonViewGroup = skeletonViewGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonReferNEarnBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonReferNEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attachment is the separate addView step below.
    View root = inflater.inflate(R.layout.skeleton_refer_n_earn, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonReferNEarnBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // The order starts with buttons, so if buttons and separatorbottom are both missing, the
    // message names buttons and nothing after it is searched.
    missingId: {
      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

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

      // Reached only after all six lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new SkeletonReferNEarnBinding((LinearLayout) rootView, buttons, separatorbottom,
          skeletonView, skeletonView1, skeletonView3, skeletonViewGroup);
    }
    // The id still held from the failed lookup is turned into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
