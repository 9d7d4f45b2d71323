/*
 * Binds the refer-and-earn reward layout, exposing its two text views under a ConstraintLayout
 * root. inflate inflates the layout without attaching, optionally adds it to the parent, then
 * calls bind. bind either finds both children and builds the binding or throws for the first id it
 * misses.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutUserRewardReferAndEarnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView textUserReward;

  @NonNull
  public final CustomTextView userReward;

  private LayoutUserRewardReferAndEarnBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView textUserReward, @NonNull CustomTextView userReward) {
    this.rootView = rootView;
    this.textUserReward = textUserReward;
    this.userReward = userReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserRewardReferAndEarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserRewardReferAndEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params while the return
    // value stays the layout's own root.
    View root = inflater.inflate(R.layout.layout_user_reward_refer_and_earn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserRewardReferAndEarnBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in the order text_user_reward, then user_reward; if only the first exists, id is
    // left at R.id.user_reward and that is the name reported.
    missingId: {
      id = R.id.text_user_reward;
      CustomTextView textUserReward = ViewBindings.findChildViewById(rootView, id);
      if (textUserReward == null) {
        break missingId;
      }

      id = R.id.user_reward;
      CustomTextView userReward = ViewBindings.findChildViewById(rootView, id);
      if (userReward == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new LayoutUserRewardReferAndEarnBinding((ConstraintLayout) rootView, textUserReward,
          userReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
