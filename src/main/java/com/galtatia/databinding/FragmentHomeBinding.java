/*
 * Binds the fragment_home layout to final fields. The layout has a RelativeLayout root holding a
 * ComposeView, two included layouts and two RelativeLayout containers. inflate produces the root
 * and hands it to bind. bind resolves each child by id in order, wraps the two includes in their
 * binding types and calls the private constructor. The first missing id ends bind with an
 * exception naming it.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComposeView homeScreenComposeView;

  /**
   * Included layout wrapped by NolocationenabledBinding.bind. Its own views are reached through
   * this field rather than by id lookups.
   */
  @NonNull
  public final NolocationenabledBinding layoutNolocation;

  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final RelativeLayout relativeProgress;

  @NonNull
  public final RelativeLayout relativeProgressInner;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView homeScreenComposeView,
      @NonNull NolocationenabledBinding layoutNolocation,
      @NonNull NonetworkBinding layoutNonetwork, @NonNull RelativeLayout relativeProgress,
      @NonNull RelativeLayout relativeProgressInner) {
    this.rootView = rootView;
    this.homeScreenComposeView = homeScreenComposeView;
    this.layoutNolocation = layoutNolocation;
    this.layoutNonetwork = layoutNonetwork;
    this.relativeProgress = relativeProgress;
    this.relativeProgressInner = relativeProgressInner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. Attaching is done afterward with addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if layout_nolocation is missing, id equals R.id.layout_nolocation at the break.
    // Its nested binding is never created, and the later lookups are skipped.
    missingId: {
      id = R.id.home_screen_compose_view;
      ComposeView homeScreenComposeView = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenComposeView == null) {
        break missingId;
      }

      id = R.id.layout_nolocation;
      View layoutNolocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutNolocation == null) {
        break missingId;
      }
      NolocationenabledBinding binding_layoutNolocation = NolocationenabledBinding.bind(layoutNolocation);

      id = R.id.layout_nonetwork;
      View layoutNonetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.relative_progress;
      RelativeLayout relativeProgress = ViewBindings.findChildViewById(rootView, id);
      if (relativeProgress == null) {
        break missingId;
      }

      id = R.id.relative_progress_inner;
      RelativeLayout relativeProgressInner = ViewBindings.findChildViewById(rootView, id);
      if (relativeProgressInner == null) {
        break missingId;
      }

      // This cast is not guarded by the lookups. A root of another class throws ClassCastException
      // only after all five children were found.
      return new FragmentHomeBinding((RelativeLayout) rootView, homeScreenComposeView,
          binding_layoutNolocation, binding_layoutNonetwork, relativeProgress,
          relativeProgressInner);
    }
    // id still names the view whose lookup failed, and it is turned into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
