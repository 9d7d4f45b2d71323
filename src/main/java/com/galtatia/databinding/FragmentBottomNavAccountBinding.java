/*
 * Gives typed references to the views of the account screen layout listed here, so callers read
 * fields instead of searching the view tree each time. The usual path is inflate, which builds
 * R.layout.fragment_bottom_nav_account, optionally adds it to a parent and passes the root to
 * bind. bind then finds each child by ID, wraps the included loader layout in its own binding, and
 * passes everything to the private constructor. The fields are final and set once, so a binding
 * keeps pointing at the same views for its whole life. If any listed ID is absent, bind throws
 * instead of returning a partly filled binding, so the layout XML and this class must agree on IDs
 * and view types.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * class; because the constructor is private, instances come only from bind, directly or through
 * inflate.
 */
public final class FragmentBottomNavAccountBinding implements ViewBinding {
  /**
   * This is the view handed to bind, cast to FrameLayout; a layout whose top element is another
   * type fails that cast with a ClassCastException before any field is set.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Many fields use the app's CustomTextView; bind's lookup result is assigned to that type, so
   * the XML must declare that class at these IDs or the assignment fails at runtime.
   */
  @NonNull
  public final CustomTextView activeRefundsTag;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView arrowHelp;

  @NonNull
  public final LinearLayout btnInvite;

  @NonNull
  public final LinearLayout btnWhatsappWhite;

  @NonNull
  public final ConstraintLayout buttonCredits;

  @NonNull
  public final CustomTextView buttonEdit;

  @NonNull
  public final ConstraintLayout buttonHelpSupport;

  /**
   * buttonLogin is the only field typed as a plain framework Button; the other tappable areas here
   * are layouts or text views, which take click listeners the same way.
   */
  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final ConstraintLayout buttonProfile;

  @NonNull
  public final ConstraintLayout buttonReferNEarn;

  @NonNull
  public final ConstraintLayout buttonSavedPayments;

  /**
   * A ComposeView hosts Jetpack Compose content inside this view hierarchy; it shows nothing until
   * the caller gives it content with setContent.
   */
  @NonNull
  public final ComposeView cvPersonalInfo;

  /**
   * Despite its name this field is a LinearLayout, matching the view found at R.id.frame_layout;
   * changing the XML element type means changing this field type too.
   */
  @NonNull
  public final LinearLayout frameLayout;

  @NonNull
  public final LinearLayout helpSection;

  @NonNull
  public final ImageView imageCredits;

  @NonNull
  public final ImageView imageHelp;

  @NonNull
  public final ImageView imagePass;

  @NonNull
  public final ImageView imagePassEatclub;

  @NonNull
  public final ImageView imagePayment;

  @NonNull
  public final ImageView imageProfile;

  @NonNull
  public final ImageView imageReferEarn;

  /**
   * Unlike the other fields this holds a nested binding rather than a view; bind builds it from
   * the view at R.id.layout_circular_loader, and the included layout's views are reached through
   * its fields.
   */
  @NonNull
  public final LayoutIndeterminateCircularLoaderBinding layoutCircularLoader;

  @NonNull
  public final CircularProgressIndicator loadMoreProgress;

  @NonNull
  public final ConstraintLayout manageOrderSection;

  @NonNull
  public final CustomTextView msgMembership;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final CardView nopassDetails;

  /**
   * A ConstraintLayout Barrier draws nothing; it positions itself at the edge of the views it
   * references, so the field is useful mainly for reading or changing those referenced IDs at
   * runtime.
   */
  @NonNull
  public final Barrier passBarrier;

  /**
   * This class only finds the two RecyclerViews; it sets no adapter, so the caller supplies the
   * items shown in them.
   */
  @NonNull
  public final RecyclerView passBenefitsListTop;

  @NonNull
  public final CardView passDetails;

  @NonNull
  public final ConstraintLayout passSection;

  @NonNull
  public final RecyclerView recyclerOrders;

  /**
   * seperator and topDivider are typed as plain View, so only base View methods such as visibility
   * are available without a cast.
   */
  @NonNull
  public final View seperator;

  @NonNull
  public final CustomTextView textAvailableCredits;

  @NonNull
  public final CustomTextView textCredit;

  @NonNull
  public final CustomTextView textDaysValid;

  @NonNull
  public final CustomTextView textDaysValidation;

  @NonNull
  public final CustomTextView textEmail;

  @NonNull
  public final CustomTextView textHelpSupport;

  @NonNull
  public final CustomTextView textLoadmore;

  @NonNull
  public final CustomTextView textLogin;

  @NonNull
  public final CustomTextView textManageOrders;

  @NonNull
  public final CustomTextView textName;

  @NonNull
  public final CustomTextView textNumber;

  @NonNull
  public final LinearLayout textNumberEmail;

  @NonNull
  public final CustomTextView textPassAction;

  @NonNull
  public final CustomTextView textReferAndEarn;

  @NonNull
  public final CustomTextView textSavingsAmount;

  @NonNull
  public final CustomTextView textSavingsMessage;

  @NonNull
  public final View topDivider;

  /**
   * The parameter order must line up with the argument list in bind; many parameters share a type,
   * so swapping two CustomTextView arguments would still compile but would bind text to the wrong
   * views.
   */
  private FragmentBottomNavAccountBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView activeRefundsTag, @NonNull ImageView arrow,
      @NonNull ImageView arrowHelp, @NonNull LinearLayout btnInvite,
      @NonNull LinearLayout btnWhatsappWhite, @NonNull ConstraintLayout buttonCredits,
      @NonNull CustomTextView buttonEdit, @NonNull ConstraintLayout buttonHelpSupport,
      @NonNull Button buttonLogin, @NonNull ConstraintLayout buttonProfile,
      @NonNull ConstraintLayout buttonReferNEarn, @NonNull ConstraintLayout buttonSavedPayments,
      @NonNull ComposeView cvPersonalInfo, @NonNull LinearLayout frameLayout,
      @NonNull LinearLayout helpSection, @NonNull ImageView imageCredits,
      @NonNull ImageView imageHelp, @NonNull ImageView imagePass,
      @NonNull ImageView imagePassEatclub, @NonNull ImageView imagePayment,
      @NonNull ImageView imageProfile, @NonNull ImageView imageReferEarn,
      @NonNull LayoutIndeterminateCircularLoaderBinding layoutCircularLoader,
      @NonNull CircularProgressIndicator loadMoreProgress,
      @NonNull ConstraintLayout manageOrderSection, @NonNull CustomTextView msgMembership,
      @NonNull NestedScrollView nestedScrollView, @NonNull CardView nopassDetails,
      @NonNull Barrier passBarrier, @NonNull RecyclerView passBenefitsListTop,
      @NonNull CardView passDetails, @NonNull ConstraintLayout passSection,
      @NonNull RecyclerView recyclerOrders, @NonNull View seperator,
      @NonNull CustomTextView textAvailableCredits, @NonNull CustomTextView textCredit,
      @NonNull CustomTextView textDaysValid, @NonNull CustomTextView textDaysValidation,
      @NonNull CustomTextView textEmail, @NonNull CustomTextView textHelpSupport,
      @NonNull CustomTextView textLoadmore, @NonNull CustomTextView textLogin,
      @NonNull CustomTextView textManageOrders, @NonNull CustomTextView textName,
      @NonNull CustomTextView textNumber, @NonNull LinearLayout textNumberEmail,
      @NonNull CustomTextView textPassAction, @NonNull CustomTextView textReferAndEarn,
      @NonNull CustomTextView textSavingsAmount, @NonNull CustomTextView textSavingsMessage,
      @NonNull View topDivider) {
    // Each argument is stored unchanged; no lookup or null check happens here because bind has
    // already rejected any missing view.
    this.rootView = rootView;
    this.activeRefundsTag = activeRefundsTag;
    this.arrow = arrow;
    this.arrowHelp = arrowHelp;
    this.btnInvite = btnInvite;
    this.btnWhatsappWhite = btnWhatsappWhite;
    this.buttonCredits = buttonCredits;
    this.buttonEdit = buttonEdit;
    this.buttonHelpSupport = buttonHelpSupport;
    this.buttonLogin = buttonLogin;
    this.buttonProfile = buttonProfile;
    this.buttonReferNEarn = buttonReferNEarn;
    this.buttonSavedPayments = buttonSavedPayments;
    this.cvPersonalInfo = cvPersonalInfo;
    this.frameLayout = frameLayout;
    this.helpSection = helpSection;
    this.imageCredits = imageCredits;
    this.imageHelp = imageHelp;
    this.imagePass = imagePass;
    this.imagePassEatclub = imagePassEatclub;
    this.imagePayment = imagePayment;
    this.imageProfile = imageProfile;
    this.imageReferEarn = imageReferEarn;
    this.layoutCircularLoader = layoutCircularLoader;
    this.loadMoreProgress = loadMoreProgress;
    this.manageOrderSection = manageOrderSection;
    this.msgMembership = msgMembership;
    this.nestedScrollView = nestedScrollView;
    this.nopassDetails = nopassDetails;
    this.passBarrier = passBarrier;
    this.passBenefitsListTop = passBenefitsListTop;
    this.passDetails = passDetails;
    this.passSection = passSection;
    this.recyclerOrders = recyclerOrders;
    this.seperator = seperator;
    this.textAvailableCredits = textAvailableCredits;
    this.textCredit = textCredit;
    this.textDaysValid = textDaysValid;
    this.textDaysValidation = textDaysValidation;
    this.textEmail = textEmail;
    this.textHelpSupport = textHelpSupport;
    this.textLoadmore = textLoadmore;
    this.textLogin = textLogin;
    this.textManageOrders = textManageOrders;
    this.textName = textName;
    this.textNumber = textNumber;
    this.textNumberEmail = textNumberEmail;
    this.textPassAction = textPassAction;
    this.textReferAndEarn = textReferAndEarn;
    this.textSavingsAmount = textSavingsAmount;
    this.textSavingsMessage = textSavingsMessage;
    this.topDivider = topDivider;
  }

  /**
   * getRoot returns the same stored FrameLayout on every call; this is the inflated top view, the
   * one that inflate added to the parent when asked to attach.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This overload passes no parent, so LayoutInflater ignores the layout_* attributes on the XML
   * root, and the caller decides the root's layout params when adding it to a container.
   */
  @NonNull
  public static FragmentBottomNavAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch calls addView
   * on it.
   */
  @NonNull
  public static FragmentBottomNavAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the returned view is the layout root itself
    // instead of the parent; a non-null parent still supplies the LayoutParams type used to read
    // the root's layout attributes.
    View root = inflater.inflate(R.layout.fragment_bottom_nav_account, parent, false);
    // Attaching manually gives the same result as inflating with true, but keeps root pointing at
    // the inflated layout so bind receives the view it needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the FrameLayout at the top of this layout; ViewBindings.findChildViewById
   * searches the views below it for each ID, so a view from another layout fails at the first
   * absent ID.
   */
  @NonNull
  public static FragmentBottomNavAccountBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first one missing aborts with its ID.
    int id;
    // The labeled block acts as a single failure exit: every break leaves id holding the ID that
    // was not found, while the success path returns from inside the block, so code after it runs
    // only on failure.
    missingId: {
      // id is reassigned before each lookup so it always names the view being looked for; for
      // example, if arrow_help is absent, the checks for active_refunds_tag and arrow pass, id is
      // left at R.id.arrow_help, and the error names that entry.
      id = R.id.active_refunds_tag;
      CustomTextView activeRefundsTag = ViewBindings.findChildViewById(rootView, id);
      if (activeRefundsTag == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.arrow_help;
      ImageView arrowHelp = ViewBindings.findChildViewById(rootView, id);
      if (arrowHelp == null) {
        break missingId;
      }

      id = R.id.btn_invite_;
      LinearLayout btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.btn_whatsapp_white;
      LinearLayout btnWhatsappWhite = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsappWhite == null) {
        break missingId;
      }

      id = R.id.button_credits;
      ConstraintLayout buttonCredits = ViewBindings.findChildViewById(rootView, id);
      if (buttonCredits == null) {
        break missingId;
      }

      id = R.id.button_edit;
      CustomTextView buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.button_help_support;
      ConstraintLayout buttonHelpSupport = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelpSupport == null) {
        break missingId;
      }

      id = R.id.button_login;
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.button_profile;
      ConstraintLayout buttonProfile = ViewBindings.findChildViewById(rootView, id);
      if (buttonProfile == null) {
        break missingId;
      }

      id = R.id.button_refer_n_earn;
      ConstraintLayout buttonReferNEarn = ViewBindings.findChildViewById(rootView, id);
      if (buttonReferNEarn == null) {
        break missingId;
      }

      id = R.id.button_saved_payments;
      ConstraintLayout buttonSavedPayments = ViewBindings.findChildViewById(rootView, id);
      if (buttonSavedPayments == null) {
        break missingId;
      }

      id = R.id.cv_personal_info;
      ComposeView cvPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvPersonalInfo == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      LinearLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.help_section;
      LinearLayout helpSection = ViewBindings.findChildViewById(rootView, id);
      if (helpSection == null) {
        break missingId;
      }

      id = R.id.image_credits;
      ImageView imageCredits = ViewBindings.findChildViewById(rootView, id);
      if (imageCredits == null) {
        break missingId;
      }

      id = R.id.image_help;
      ImageView imageHelp = ViewBindings.findChildViewById(rootView, id);
      if (imageHelp == null) {
        break missingId;
      }

      id = R.id.image_pass;
      ImageView imagePass = ViewBindings.findChildViewById(rootView, id);
      if (imagePass == null) {
        break missingId;
      }

      id = R.id.image_pass_eatclub;
      ImageView imagePassEatclub = ViewBindings.findChildViewById(rootView, id);
      if (imagePassEatclub == null) {
        break missingId;
      }

      id = R.id.image_payment;
      ImageView imagePayment = ViewBindings.findChildViewById(rootView, id);
      if (imagePayment == null) {
        break missingId;
      }

      id = R.id.image_profile;
      ImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.image_refer_earn;
      ImageView imageReferEarn = ViewBindings.findChildViewById(rootView, id);
      if (imageReferEarn == null) {
        break missingId;
      }

      id = R.id.layout_circular_loader;
      // This result is typed as plain View because it serves only as the root for the nested
      // binding on the next line, not as a field of this class.
      View layoutCircularLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutCircularLoader == null) {
        break missingId;
      }
      // The nested bind runs its own lookups for the included layout; any exception it throws is
      // not caught here, so it passes straight to the caller instead of going through this
      // method's missing-ID message.
      LayoutIndeterminateCircularLoaderBinding binding_layoutCircularLoader = LayoutIndeterminateCircularLoaderBinding.bind(layoutCircularLoader);

      id = R.id.load_more_progress;
      CircularProgressIndicator loadMoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreProgress == null) {
        break missingId;
      }

      id = R.id.manage_order_section;
      ConstraintLayout manageOrderSection = ViewBindings.findChildViewById(rootView, id);
      if (manageOrderSection == null) {
        break missingId;
      }

      id = R.id.msg_membership;
      CustomTextView msgMembership = ViewBindings.findChildViewById(rootView, id);
      if (msgMembership == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.nopass_details;
      CardView nopassDetails = ViewBindings.findChildViewById(rootView, id);
      if (nopassDetails == null) {
        break missingId;
      }

      id = R.id.pass_barrier;
      Barrier passBarrier = ViewBindings.findChildViewById(rootView, id);
      if (passBarrier == null) {
        break missingId;
      }

      id = R.id.pass_benefits_list_top;
      RecyclerView passBenefitsListTop = ViewBindings.findChildViewById(rootView, id);
      if (passBenefitsListTop == null) {
        break missingId;
      }

      id = R.id.pass_details;
      CardView passDetails = ViewBindings.findChildViewById(rootView, id);
      if (passDetails == null) {
        break missingId;
      }

      id = R.id.pass_section;
      ConstraintLayout passSection = ViewBindings.findChildViewById(rootView, id);
      if (passSection == null) {
        break missingId;
      }

      id = R.id.recycler_orders;
      RecyclerView recyclerOrders = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOrders == null) {
        break missingId;
      }

      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.text_available_credits;
      CustomTextView textAvailableCredits = ViewBindings.findChildViewById(rootView, id);
      if (textAvailableCredits == null) {
        break missingId;
      }

      id = R.id.text_credit;
      CustomTextView textCredit = ViewBindings.findChildViewById(rootView, id);
      if (textCredit == null) {
        break missingId;
      }

      id = R.id.text_days_valid;
      CustomTextView textDaysValid = ViewBindings.findChildViewById(rootView, id);
      if (textDaysValid == null) {
        break missingId;
      }

      id = R.id.text_days_validation;
      CustomTextView textDaysValidation = ViewBindings.findChildViewById(rootView, id);
      if (textDaysValidation == null) {
        break missingId;
      }

      id = R.id.text_email;
      CustomTextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.text_help_support;
      CustomTextView textHelpSupport = ViewBindings.findChildViewById(rootView, id);
      if (textHelpSupport == null) {
        break missingId;
      }

      id = R.id.text_loadmore;
      CustomTextView textLoadmore = ViewBindings.findChildViewById(rootView, id);
      if (textLoadmore == null) {
        break missingId;
      }

      id = R.id.text_login;
      CustomTextView textLogin = ViewBindings.findChildViewById(rootView, id);
      if (textLogin == null) {
        break missingId;
      }

      id = R.id.text_manage_orders;
      CustomTextView textManageOrders = ViewBindings.findChildViewById(rootView, id);
      if (textManageOrders == null) {
        break missingId;
      }

      id = R.id.text_name;
      CustomTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_number;
      CustomTextView textNumber = ViewBindings.findChildViewById(rootView, id);
      if (textNumber == null) {
        break missingId;
      }

      id = R.id.text_number_email;
      LinearLayout textNumberEmail = ViewBindings.findChildViewById(rootView, id);
      if (textNumberEmail == null) {
        break missingId;
      }

      id = R.id.text_pass_action;
      CustomTextView textPassAction = ViewBindings.findChildViewById(rootView, id);
      if (textPassAction == null) {
        break missingId;
      }

      id = R.id.text_refer_and_earn;
      CustomTextView textReferAndEarn = ViewBindings.findChildViewById(rootView, id);
      if (textReferAndEarn == null) {
        break missingId;
      }

      id = R.id.text_savings_amount;
      CustomTextView textSavingsAmount = ViewBindings.findChildViewById(rootView, id);
      if (textSavingsAmount == null) {
        break missingId;
      }

      id = R.id.text_savings_message;
      CustomTextView textSavingsMessage = ViewBindings.findChildViewById(rootView, id);
      if (textSavingsMessage == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the arguments follow the constructor's
      // parameter order, and the nested binding is passed in place of the raw loader view.
      return new FragmentBottomNavAccountBinding((FrameLayout) rootView, activeRefundsTag, arrow,
          arrowHelp, btnInvite, btnWhatsappWhite, buttonCredits, buttonEdit, buttonHelpSupport,
          buttonLogin, buttonProfile, buttonReferNEarn, buttonSavedPayments, cvPersonalInfo,
          frameLayout, helpSection, imageCredits, imageHelp, imagePass, imagePassEatclub,
          imagePayment, imageProfile, imageReferEarn, binding_layoutCircularLoader, loadMoreProgress,
          manageOrderSection, msgMembership, nestedScrollView, nopassDetails, passBarrier,
          passBenefitsListTop, passDetails, passSection, recyclerOrders, seperator,
          textAvailableCredits, textCredit, textDaysValid, textDaysValidation, textEmail,
          textHelpSupport, textLoadmore, textLogin, textManageOrders, textName, textNumber,
          textNumberEmail, textPassAction, textReferAndEarn, textSavingsAmount, textSavingsMessage,
          topDivider);
    }
    // Control gets here only after a break, so id names the first absent view; getResourceName
    // turns the integer into its readable package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with the resource name attached, so the
    // failure happens at binding time rather than later when a caller touches a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
