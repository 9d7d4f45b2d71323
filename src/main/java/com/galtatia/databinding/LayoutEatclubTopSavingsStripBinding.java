/*
 * Binds a strip layout whose only required child is an included membership plan layout. That child
 * is exposed as a nested LayoutEatclubMembershipPlanBinding rather than a plain view. bind finds
 * the included view by id and hands its six lookups to the plan binding's bind.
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

public final class LayoutEatclubTopSavingsStripBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutEatclubMembershipPlanBinding layoutEatclubMembershipPlan;

  private LayoutEatclubTopSavingsStripBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEatclubMembershipPlanBinding layoutEatclubMembershipPlan) {
    this.rootView = rootView;
    this.layoutEatclubMembershipPlan = layoutEatclubMembershipPlan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEatclubTopSavingsStripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEatclubTopSavingsStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_eatclub_top_savings_strip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEatclubTopSavingsStripBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_eatclub_membership_plan;
      // The included view is found as a plain View because its children are resolved by the nested
      // bind, which also casts it to ConstraintLayout.
      View layoutEatclubMembershipPlan = ViewBindings.findChildViewById(rootView, id);
      if (layoutEatclubMembershipPlan == null) {
        break missingId;
      }
      // If a view inside the plan is missing, the nested bind throws with that inner id's name, so
      // the message does not mention layout_eatclub_membership_plan.
      LayoutEatclubMembershipPlanBinding binding_layoutEatclubMembershipPlan = LayoutEatclubMembershipPlanBinding.bind(layoutEatclubMembershipPlan);

      return new LayoutEatclubTopSavingsStripBinding((ConstraintLayout) rootView,
          binding_layoutEatclubMembershipPlan);
    }
    // Reached only when the included view itself is absent, and names it as
    // package:id/layout_eatclub_membership_plan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
