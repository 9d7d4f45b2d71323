/*
 * Gives typed references to the views of the profile layout, whose root is a RelativeLayout.
 * Either inflate method builds the tree from R.layout.fragment_profile and passes it to bind. bind
 * looks up fifteen ids in the order the fields are declared and turns the no-network and toolbar
 * includes into their own bindings. It calls the private constructor only after every lookup
 * succeeds; the first missing id ends the search and is reported in a NullPointerException.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A ComposeView, which hosts Compose UI inside this View-based layout; the binding only exposes
   * it and sets no content.
   */
  @NonNull
  public final ComposeView cvPersonalInfo;

  /**
   * Binding of the included no-network layout rather than the included view itself.
   */
  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final ConstraintLayout relativeAddressList;

  @NonNull
  public final ConstraintLayout relativePersonalInfo;

  /**
   * A RelativeLayout found by id beneath the root; it is a separate view from rootView, which
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout relativeProfile;

  @NonNull
  public final ConstraintLayout relativeSubscribe;

  @NonNull
  public final ImageView rightArrowAddress;

  @NonNull
  public final LinearLayout signout;

  @NonNull
  public final CustomTextView textAddressList;

  @NonNull
  public final CustomTextView textAddresslistDescription;

  @NonNull
  public final CustomTextView textPersonalInfo;

  @NonNull
  public final CustomTextView textPersonalInfoDescription;

  @NonNull
  public final CustomTextView textSubscribe;

  @NonNull
  public final CustomTextView textSubscribeDescription;

  /**
   * Binding of the included toolbar, built from the view with id toolBar.
   */
  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  /**
   * Private; bind is the only caller and passes each view it found together with the cast root.
   */
  private FragmentProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView cvPersonalInfo, @NonNull NonetworkBinding layoutNonetwork,
      @NonNull ConstraintLayout relativeAddressList,
      @NonNull ConstraintLayout relativePersonalInfo, @NonNull RelativeLayout relativeProfile,
      @NonNull ConstraintLayout relativeSubscribe, @NonNull ImageView rightArrowAddress,
      @NonNull LinearLayout signout, @NonNull CustomTextView textAddressList,
      @NonNull CustomTextView textAddresslistDescription,
      @NonNull CustomTextView textPersonalInfo,
      @NonNull CustomTextView textPersonalInfoDescription, @NonNull CustomTextView textSubscribe,
      @NonNull CustomTextView textSubscribeDescription,
      @NonNull ToolbarWithBackButtonBinding toolBar) {
    this.rootView = rootView;
    this.cvPersonalInfo = cvPersonalInfo;
    this.layoutNonetwork = layoutNonetwork;
    this.relativeAddressList = relativeAddressList;
    this.relativePersonalInfo = relativePersonalInfo;
    this.relativeProfile = relativeProfile;
    this.relativeSubscribe = relativeSubscribe;
    this.rightArrowAddress = rightArrowAddress;
    this.signout = signout;
    this.textAddressList = textAddressList;
    this.textAddresslistDescription = textAddresslistDescription;
    this.textPersonalInfo = textPersonalInfo;
    this.textPersonalInfoDescription = textPersonalInfoDescription;
    this.textSubscribe = textSubscribe;
    this.textSubscribeDescription = textSubscribeDescription;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters from XML are not applied and the
    // view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards if asked; with attachToParent true the parent must
    // not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so when a break leaves the block it still holds the id that
      // failed. For example, if cv_personal_info is missing, the remaining fourteen lookups never
      // run and that id is reported.
      id = R.id.cv_personal_info;
      ComposeView cvPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvPersonalInfo == null) {
        break missingId;
      }

      id = R.id.layout_nonetwork;
      View layoutNonetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      // The include is turned into a NonetworkBinding as soon as its root is found, before later
      // ids are checked.
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.relative_address_list;
      ConstraintLayout relativeAddressList = ViewBindings.findChildViewById(rootView, id);
      if (relativeAddressList == null) {
        break missingId;
      }

      id = R.id.relative_personal_info;
      ConstraintLayout relativePersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (relativePersonalInfo == null) {
        break missingId;
      }

      id = R.id.relative_profile;
      RelativeLayout relativeProfile = ViewBindings.findChildViewById(rootView, id);
      if (relativeProfile == null) {
        break missingId;
      }

      id = R.id.relative_subscribe;
      ConstraintLayout relativeSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (relativeSubscribe == null) {
        break missingId;
      }

      id = R.id.right_arrow_address;
      ImageView rightArrowAddress = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowAddress == null) {
        break missingId;
      }

      id = R.id.signout;
      LinearLayout signout = ViewBindings.findChildViewById(rootView, id);
      if (signout == null) {
        break missingId;
      }

      id = R.id.text_address_list;
      CustomTextView textAddressList = ViewBindings.findChildViewById(rootView, id);
      if (textAddressList == null) {
        break missingId;
      }

      id = R.id.text_addresslist_description;
      CustomTextView textAddresslistDescription = ViewBindings.findChildViewById(rootView, id);
      if (textAddresslistDescription == null) {
        break missingId;
      }

      id = R.id.text_personal_info;
      CustomTextView textPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (textPersonalInfo == null) {
        break missingId;
      }

      id = R.id.text_personal_info_description;
      CustomTextView textPersonalInfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (textPersonalInfoDescription == null) {
        break missingId;
      }

      id = R.id.text_subscribe;
      CustomTextView textSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (textSubscribe == null) {
        break missingId;
      }

      id = R.id.text_subscribe_description;
      CustomTextView textSubscribeDescription = ViewBindings.findChildViewById(rootView, id);
      if (textSubscribeDescription == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Looked up as a View because it is the root of an included layout, then wrapped below.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      // Reached only if all fifteen views exist. The cast requires the view passed to bind to be a
      // RelativeLayout; otherwise ClassCastException is raised.
      return new FragmentProfileBinding((RelativeLayout) rootView, cvPersonalInfo,
          binding_layoutNonetwork, relativeAddressList, relativePersonalInfo, relativeProfile,
          relativeSubscribe, rightArrowAddress, signout, textAddressList, textAddresslistDescription,
          textPersonalInfo, textPersonalInfoDescription, textSubscribe, textSubscribeDescription,
          binding_toolBar);
    }
    // Reached only through a break; a resource name such as com.galtatia:id/signout lets the
    // message name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
