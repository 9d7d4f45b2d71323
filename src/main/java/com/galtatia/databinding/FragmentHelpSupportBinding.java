/*
 * Binds the fragment_help_support layout to typed final fields so callers can reach its views
 * without repeated id lookups. Either inflate overload inflates the layout and passes the root to
 * bind. bind looks up each required child by id in a fixed order, wraps three included layouts in
 * their own binding types, and passes everything to the private constructor. If a child is
 * missing, bind stops with an exception that names that id, so no half-filled binding is ever
 * returned.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class FragmentHelpSupportBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView activeRefundsTag;

  @NonNull
  public final ConstraintLayout faqSection;

  @NonNull
  public final CustomTextView faqTermsAndConditionsHeader;

  @NonNull
  public final RecyclerView generalFaqsRecyclerview;

  @NonNull
  public final RelativeLayout helpDetailsSection;

  @NonNull
  public final ConstraintLayout helpSupportFragment;

  /**
   * Holds a binding for an included layout, not a view. bind finds the include's root by id and
   * wraps it with LayoutIndeterminateCircularLoaderBinding.bind, so the loader's inner views are
   * reached through this object.
   */
  @NonNull
  public final LayoutIndeterminateCircularLoaderBinding layoutCircularLoader;

  /**
   * Another included layout, wrapped by NonetworkBinding.bind once its root has been found by id.
   */
  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final CustomTextView msgOrderIssues;

  @NonNull
  public final RecyclerView recyclerOrders;

  @NonNull
  public final RelativeLayout refundLayout;

  @NonNull
  public final CustomTextView refundsText;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Typed as plain View, so any view class carrying the separator id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final CustomTextView textFaq;

  @NonNull
  public final CustomTextView textLoadmore;

  @NonNull
  public final CustomTextView textTNC;

  @NonNull
  public final ConstraintLayout tncSection;

  /**
   * Included toolbar layout, wrapped by ToolbarWithBackButtonBinding.bind. It is also the last
   * lookup in bind, so any other missing view is reported before it.
   */
  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  /**
   * The constructor is private, so instances come only from bind, which has already rejected every
   * null. The constructor just stores its arguments.
   */
  private FragmentHelpSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView activeRefundsTag, @NonNull ConstraintLayout faqSection,
      @NonNull CustomTextView faqTermsAndConditionsHeader,
      @NonNull RecyclerView generalFaqsRecyclerview,
      @NonNull RelativeLayout helpDetailsSection, @NonNull ConstraintLayout helpSupportFragment,
      @NonNull LayoutIndeterminateCircularLoaderBinding layoutCircularLoader,
      @NonNull NonetworkBinding layoutNonetwork, @NonNull CustomTextView msgOrderIssues,
      @NonNull RecyclerView recyclerOrders, @NonNull RelativeLayout refundLayout,
      @NonNull CustomTextView refundsText, @NonNull ScrollView scrollview,
      @NonNull View separator, @NonNull CustomTextView textFaq,
      @NonNull CustomTextView textLoadmore, @NonNull CustomTextView textTNC,
      @NonNull ConstraintLayout tncSection, @NonNull ToolbarWithBackButtonBinding toolBar) {
    this.rootView = rootView;
    this.activeRefundsTag = activeRefundsTag;
    this.faqSection = faqSection;
    this.faqTermsAndConditionsHeader = faqTermsAndConditionsHeader;
    this.generalFaqsRecyclerview = generalFaqsRecyclerview;
    this.helpDetailsSection = helpDetailsSection;
    this.helpSupportFragment = helpSupportFragment;
    this.layoutCircularLoader = layoutCircularLoader;
    this.layoutNonetwork = layoutNonetwork;
    this.msgOrderIssues = msgOrderIssues;
    this.recyclerOrders = recyclerOrders;
    this.refundLayout = refundLayout;
    this.refundsText = refundsText;
    this.scrollview = scrollview;
    this.separator = separator;
    this.textFaq = textFaq;
    this.textLoadmore = textLoadmore;
    this.textTNC = textTNC;
    this.tncSection = tncSection;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same object that bind received, so a binding made by inflate returns the newly
    // inflated layout root.
    return rootView;
  }

  @NonNull
  public static FragmentHelpSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout_ attributes are not resolved against
    // any parent. The caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the parent only supplies layout params. The root is
    // then added by hand when asked. A true attachToParent requires a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_help_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in field order and reports only the first missing one. For example, if
   * faq_section and scrollview are both absent, id still holds R.id.faq_section when the block is
   * left, and scrollview is never looked up.
   */
  @NonNull
  public static FragmentHelpSupportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.active_refunds_tag;
      CustomTextView activeRefundsTag = ViewBindings.findChildViewById(rootView, id);
      if (activeRefundsTag == null) {
        break missingId;
      }

      id = R.id.faq_section;
      ConstraintLayout faqSection = ViewBindings.findChildViewById(rootView, id);
      if (faqSection == null) {
        break missingId;
      }

      id = R.id.faq_terms_and_conditions_header;
      CustomTextView faqTermsAndConditionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (faqTermsAndConditionsHeader == null) {
        break missingId;
      }

      id = R.id.general_faqs_recyclerview;
      RecyclerView generalFaqsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (generalFaqsRecyclerview == null) {
        break missingId;
      }

      id = R.id.help_details_section;
      RelativeLayout helpDetailsSection = ViewBindings.findChildViewById(rootView, id);
      if (helpDetailsSection == null) {
        break missingId;
      }

      id = R.id.helpSupportFragment;
      ConstraintLayout helpSupportFragment = ViewBindings.findChildViewById(rootView, id);
      if (helpSupportFragment == null) {
        break missingId;
      }

      id = R.id.layout_circular_loader;
      View layoutCircularLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutCircularLoader == null) {
        break missingId;
      }
      // Reached only after the include root was found, so the nested bind never receives null.
      LayoutIndeterminateCircularLoaderBinding binding_layoutCircularLoader = LayoutIndeterminateCircularLoaderBinding.bind(layoutCircularLoader);

      id = R.id.layout_nonetwork;
      View layoutNonetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.msg_order_issues;
      CustomTextView msgOrderIssues = ViewBindings.findChildViewById(rootView, id);
      if (msgOrderIssues == null) {
        break missingId;
      }

      id = R.id.recycler_orders;
      RecyclerView recyclerOrders = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOrders == null) {
        break missingId;
      }

      id = R.id.refund_layout;
      RelativeLayout refundLayout = ViewBindings.findChildViewById(rootView, id);
      if (refundLayout == null) {
        break missingId;
      }

      id = R.id.refunds_text;
      CustomTextView refundsText = ViewBindings.findChildViewById(rootView, id);
      if (refundsText == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.text_faq;
      CustomTextView textFaq = ViewBindings.findChildViewById(rootView, id);
      if (textFaq == null) {
        break missingId;
      }

      id = R.id.text_loadmore;
      CustomTextView textLoadmore = ViewBindings.findChildViewById(rootView, id);
      if (textLoadmore == null) {
        break missingId;
      }

      id = R.id.text_t_n_c;
      CustomTextView textTNC = ViewBindings.findChildViewById(rootView, id);
      if (textTNC == null) {
        break missingId;
      }

      id = R.id.tnc_section;
      ConstraintLayout tncSection = ViewBindings.findChildViewById(rootView, id);
      if (tncSection == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      // The null checks do not cover this cast. A root that is not a ConstraintLayout throws
      // ClassCastException here, after every lookup has already succeeded.
      return new FragmentHelpSupportBinding((ConstraintLayout) rootView, activeRefundsTag,
          faqSection, faqTermsAndConditionsHeader, generalFaqsRecyclerview, helpDetailsSection,
          helpSupportFragment, binding_layoutCircularLoader, binding_layoutNonetwork,
          msgOrderIssues, recyclerOrders, refundLayout, refundsText, scrollview, separator,
          textFaq, textLoadmore, textTNC, tncSection, binding_toolBar);
    }
    // Reached only through a break, so id is the missing view's id. getResourceName turns it into
    // a full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries that resource name, so the failure says exactly which required id the
    // inflated layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
