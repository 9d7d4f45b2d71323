/*
 * Holds direct references to the views with ids in the fragment_sliding_drawer layout, whose root
 * is a RelativeLayout: ten RelativeLayout rows, one Button, a LinearLayout and eleven text views.
 * Both inflate overloads build the view tree without attaching it, add it to the parent only when
 * asked, and then hand the root to bind. bind looks up each view beneath the root in a fixed order
 * and throws rather than return a partial object, so each public field of a returned binding is
 * non-null. The object keeps only these final references and never changes them after
 * construction.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class FragmentSlidingDrawerBinding implements ViewBinding {
  /**
   * The top of the view tree, reachable only through getRoot; bind casts the supplied view to
   * RelativeLayout, so a root of any other type fails with ClassCastException before this is set.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout buttonFavourite;

  @NonNull
  public final RelativeLayout buttonHelpSupport;

  @NonNull
  public final RelativeLayout buttonHome;

  @NonNull
  public final RelativeLayout buttonNotification;

  /**
   * Unlike the other button_ fields this one is declared as a plain Button rather than a
   * RelativeLayout, so the view found under button_offers must be a Button or bind fails on the
   * assignment.
   */
  @NonNull
  public final Button buttonOffers;

  @NonNull
  public final RelativeLayout buttonOrder;

  @NonNull
  public final RelativeLayout buttonPass;

  @NonNull
  public final RelativeLayout buttonProfile;

  @NonNull
  public final RelativeLayout buttonRateus;

  @NonNull
  public final RelativeLayout buttonShare;

  @NonNull
  public final RelativeLayout buttonTerms;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textFav;

  /**
   * Declared as the app's CustomTextView, so the view with id text_home must be of that class; a
   * plain TextView there would make bind throw ClassCastException.
   */
  @NonNull
  public final CustomTextView textHome;

  @NonNull
  public final TextView textNotificationCount;

  @NonNull
  public final TextView textNotify;

  @NonNull
  public final TextView textOrder;

  @NonNull
  public final TextView textPass;

  @NonNull
  public final TextView textProfile;

  @NonNull
  public final TextView textRate;

  @NonNull
  public final TextView textReferAmount;

  @NonNull
  public final TextView textReferAndEarn;

  @NonNull
  public final TextView textTerms;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null; it only stores the references.
   */
  private FragmentSlidingDrawerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buttonFavourite, @NonNull RelativeLayout buttonHelpSupport,
      @NonNull RelativeLayout buttonHome, @NonNull RelativeLayout buttonNotification,
      @NonNull Button buttonOffers, @NonNull RelativeLayout buttonOrder,
      @NonNull RelativeLayout buttonPass, @NonNull RelativeLayout buttonProfile,
      @NonNull RelativeLayout buttonRateus, @NonNull RelativeLayout buttonShare,
      @NonNull RelativeLayout buttonTerms, @NonNull LinearLayout linearLayout,
      @NonNull TextView textFav, @NonNull CustomTextView textHome,
      @NonNull TextView textNotificationCount, @NonNull TextView textNotify,
      @NonNull TextView textOrder, @NonNull TextView textPass, @NonNull TextView textProfile,
      @NonNull TextView textRate, @NonNull TextView textReferAmount,
      @NonNull TextView textReferAndEarn, @NonNull TextView textTerms) {
    this.rootView = rootView;
    this.buttonFavourite = buttonFavourite;
    this.buttonHelpSupport = buttonHelpSupport;
    this.buttonHome = buttonHome;
    this.buttonNotification = buttonNotification;
    this.buttonOffers = buttonOffers;
    this.buttonOrder = buttonOrder;
    this.buttonPass = buttonPass;
    this.buttonProfile = buttonProfile;
    this.buttonRateus = buttonRateus;
    this.buttonShare = buttonShare;
    this.buttonTerms = buttonTerms;
    this.linearLayout = linearLayout;
    this.textFav = textFav;
    this.textHome = textHome;
    this.textNotificationCount = textNotificationCount;
    this.textNotify = textNotify;
    this.textOrder = textOrder;
    this.textPass = textPass;
    this.textProfile = textProfile;
    this.textRate = textRate;
    this.textReferAmount = textReferAmount;
    this.textReferAndEarn = textReferAndEarn;
    this.textTerms = textTerms;
  }

  /**
   * Returns the RelativeLayout given to the constructor, the view that contains every other field
   * and is the one to place on screen.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a container and is attached nowhere.
   */
  @NonNull
  public static FragmentSlidingDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSlidingDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false keeps the returned view as the layout's own root, even when a
    // parent is given to supply layout params, so bind always receives that root and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_sliding_drawer, parent, false);
    // If attachToParent is true and parent is null, the addView call below throws
    // NullPointerException, since parent is not checked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does no inflation; it accepts a tree inflated elsewhere and only finds and type-checks the
   * required views beneath rootView.
   */
  @NonNull
  public static FragmentSlidingDrawerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so on a break id names the view that was not
    // found, and the views after it are never searched.
    missingId: {
      id = R.id.button_favourite;
      RelativeLayout buttonFavourite = ViewBindings.findChildViewById(rootView, id);
      if (buttonFavourite == null) {
        break missingId;
      }

      id = R.id.button_help_support;
      RelativeLayout buttonHelpSupport = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelpSupport == null) {
        break missingId;
      }

      id = R.id.button_home;
      RelativeLayout buttonHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonHome == null) {
        break missingId;
      }

      id = R.id.button_notification;
      RelativeLayout buttonNotification = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotification == null) {
        break missingId;
      }

      id = R.id.button_offers;
      Button buttonOffers = ViewBindings.findChildViewById(rootView, id);
      if (buttonOffers == null) {
        break missingId;
      }

      id = R.id.button_order;
      RelativeLayout buttonOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonOrder == null) {
        break missingId;
      }

      id = R.id.button_pass;
      RelativeLayout buttonPass = ViewBindings.findChildViewById(rootView, id);
      if (buttonPass == null) {
        break missingId;
      }

      id = R.id.button_profile;
      RelativeLayout buttonProfile = ViewBindings.findChildViewById(rootView, id);
      if (buttonProfile == null) {
        break missingId;
      }

      id = R.id.button_rateus;
      RelativeLayout buttonRateus = ViewBindings.findChildViewById(rootView, id);
      if (buttonRateus == null) {
        break missingId;
      }

      id = R.id.button_share;
      RelativeLayout buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.button_terms;
      RelativeLayout buttonTerms = ViewBindings.findChildViewById(rootView, id);
      if (buttonTerms == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.text_fav;
      TextView textFav = ViewBindings.findChildViewById(rootView, id);
      if (textFav == null) {
        break missingId;
      }

      id = R.id.text_home;
      CustomTextView textHome = ViewBindings.findChildViewById(rootView, id);
      if (textHome == null) {
        break missingId;
      }

      id = R.id.text_notification_count;
      TextView textNotificationCount = ViewBindings.findChildViewById(rootView, id);
      if (textNotificationCount == null) {
        break missingId;
      }

      id = R.id.text_notify;
      TextView textNotify = ViewBindings.findChildViewById(rootView, id);
      if (textNotify == null) {
        break missingId;
      }

      id = R.id.text_order;
      TextView textOrder = ViewBindings.findChildViewById(rootView, id);
      if (textOrder == null) {
        break missingId;
      }

      id = R.id.text_pass;
      TextView textPass = ViewBindings.findChildViewById(rootView, id);
      if (textPass == null) {
        break missingId;
      }

      id = R.id.text_profile;
      TextView textProfile = ViewBindings.findChildViewById(rootView, id);
      if (textProfile == null) {
        break missingId;
      }

      id = R.id.text_rate;
      TextView textRate = ViewBindings.findChildViewById(rootView, id);
      if (textRate == null) {
        break missingId;
      }

      id = R.id.text_refer_amount;
      TextView textReferAmount = ViewBindings.findChildViewById(rootView, id);
      if (textReferAmount == null) {
        break missingId;
      }

      id = R.id.text_refer_and_earn;
      TextView textReferAndEarn = ViewBindings.findChildViewById(rootView, id);
      if (textReferAndEarn == null) {
        break missingId;
      }

      id = R.id.text_terms;
      TextView textTerms = ViewBindings.findChildViewById(rootView, id);
      if (textTerms == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned a view.
      return new FragmentSlidingDrawerBinding((RelativeLayout) rootView, buttonFavourite,
          buttonHelpSupport, buttonHome, buttonNotification, buttonOffers, buttonOrder, buttonPass,
          buttonProfile, buttonRateus, buttonShare, buttonTerms, linearLayout, textFav, textHome,
          textNotificationCount, textNotify, textOrder, textPass, textProfile, textRate,
          textReferAmount, textReferAndEarn, textTerms);
    }
    // Example: if button_favourite is found but button_help_support is not, the break leaves id as
    // R.id.button_help_support, and getResourceName turns it into the
    // package:id/button_help_support form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The layout lacking a required id is reported here, at bind time, instead of as a null field
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
