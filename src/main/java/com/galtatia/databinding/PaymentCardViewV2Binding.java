/*
 * Binds the payment_card_view_v2 layout to typed fields so callers reach its views without calling
 * findViewById themselves. Callers get an instance in one of two ways: inflate builds the view
 * tree from R.layout.payment_card_view_v2 and hands the root to bind, or they call bind on a tree
 * they already hold. bind looks up every required id under the root in a fixed order and wraps the
 * progress_loader subtree in its own LayoutIndeterminateCircularLoaderBinding. It calls the
 * private constructor only after all of that succeeds, so an instance it returns has no null
 * field. If any id is absent it throws instead of returning a partly filled binding.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

/**
 * Holds one reference per required view, and every field is final and assigned once in the private
 * constructor, so the static inflate and bind methods are the only ways to obtain an instance.
 */
public final class PaymentCardViewV2Binding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same object that was passed to bind, cast to
   * ConstraintLayout, and callers that bind without attaching must add it to a parent themselves.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final LinearLayout buttonBack;

  @NonNull
  public final ImageButton buttonDone;

  @NonNull
  public final RelativeLayout buttonView;

  @NonNull
  public final CustomTextView cardTokenizationMessage;

  @NonNull
  public final CheckBox checkSaveCard;

  @NonNull
  public final ImageView dummyImage1;

  @NonNull
  public final ImageView dummyImage2;

  @NonNull
  public final ImageView dummyImage3;

  @NonNull
  public final ImageView dummyImage4;

  @NonNull
  public final EditText editCardNo;

  @NonNull
  public final EditText editCvv;

  @NonNull
  public final EditText editMonthYear;

  @NonNull
  public final EditText editNickName;

  @NonNull
  public final ImageView imageCancel;

  @NonNull
  public final ImageView imageCardType;

  @NonNull
  public final ConstraintLayout nonSecureCardLayout;

  @NonNull
  public final ImageView nonSupportedCardIcon;

  @NonNull
  public final CustomTextView nonSupportedCardMessage;

  @NonNull
  public final ConstraintLayout nonSupportedCardMessageLayout;

  /**
   * Unlike the other fields this holds a nested binding rather than a view, so the views inside
   * the included loader are reached through that binding's own members, not through this class.
   */
  @NonNull
  public final LayoutIndeterminateCircularLoaderBinding progressLoader;

  @NonNull
  public final ConstraintLayout secureCardLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final CustomTextView textCardNumber;

  @NonNull
  public final CustomTextView textCvv;

  @NonNull
  public final CustomTextView textExpiration;

  @NonNull
  public final CustomTextView textNickName;

  @NonNull
  public final CustomTextView textNonSecureKnowMore;

  @NonNull
  public final CustomTextView textSecureCard;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after each lookup has succeeded, so no argument is null here. Arguments
   * are positional and many share the type CustomTextView, so swapping two of them in bind's call
   * would still compile but attach the wrong views to the fields.
   */
  private PaymentCardViewV2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView alertIcon,
      @NonNull LinearLayout buttonBack, @NonNull ImageButton buttonDone,
      @NonNull RelativeLayout buttonView, @NonNull CustomTextView cardTokenizationMessage,
      @NonNull CheckBox checkSaveCard, @NonNull ImageView dummyImage1,
      @NonNull ImageView dummyImage2, @NonNull ImageView dummyImage3,
      @NonNull ImageView dummyImage4, @NonNull EditText editCardNo, @NonNull EditText editCvv,
      @NonNull EditText editMonthYear, @NonNull EditText editNickName,
      @NonNull ImageView imageCancel, @NonNull ImageView imageCardType,
      @NonNull ConstraintLayout nonSecureCardLayout, @NonNull ImageView nonSupportedCardIcon,
      @NonNull CustomTextView nonSupportedCardMessage,
      @NonNull ConstraintLayout nonSupportedCardMessageLayout,
      @NonNull LayoutIndeterminateCircularLoaderBinding progressLoader,
      @NonNull ConstraintLayout secureCardLayout, @NonNull View separator,
      @NonNull CustomTextView textCardNumber, @NonNull CustomTextView textCvv,
      @NonNull CustomTextView textExpiration, @NonNull CustomTextView textNickName,
      @NonNull CustomTextView textNonSecureKnowMore, @NonNull CustomTextView textSecureCard,
      @NonNull CustomTextView textTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.buttonBack = buttonBack;
    this.buttonDone = buttonDone;
    this.buttonView = buttonView;
    this.cardTokenizationMessage = cardTokenizationMessage;
    this.checkSaveCard = checkSaveCard;
    this.dummyImage1 = dummyImage1;
    this.dummyImage2 = dummyImage2;
    this.dummyImage3 = dummyImage3;
    this.dummyImage4 = dummyImage4;
    this.editCardNo = editCardNo;
    this.editCvv = editCvv;
    this.editMonthYear = editMonthYear;
    this.editNickName = editNickName;
    this.imageCancel = imageCancel;
    this.imageCardType = imageCardType;
    this.nonSecureCardLayout = nonSecureCardLayout;
    this.nonSupportedCardIcon = nonSupportedCardIcon;
    this.nonSupportedCardMessage = nonSupportedCardMessage;
    this.nonSupportedCardMessageLayout = nonSupportedCardMessageLayout;
    this.progressLoader = progressLoader;
    this.secureCardLayout = secureCardLayout;
    this.separator = separator;
    this.textCardNumber = textCardNumber;
    this.textCvv = textCvv;
    this.textExpiration = textExpiration;
    this.textNickName = textNickName;
    this.textNonSecureKnowMore = textNonSecureKnowMore;
    this.textSecureCard = textSecureCard;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  /**
   * The return type is narrowed to ConstraintLayout, which the ViewBinding contract allows because
   * a Java override may return a subtype of View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to be resolved against; use
   * the three-argument form when the view is going into a known container.
   */
  @NonNull
  public static PaymentCardViewV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentCardViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. A non-null parent still
    // lets the inflater build matching LayoutParams, and because the add is done separately below,
    // inflate returns this layout's own root rather than the parent that bind could not use.
    View root = inflater.inflate(R.layout.payment_card_view_v2, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; when it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after the add, a missing id throws while the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static PaymentCardViewV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup leave with one break and skip both the later
    // lookups and the constructor call; id is reassigned before every lookup so the error path can
    // name the failure.
    missingId: {
      id = R.id.alert_icon;
      // findChildViewById takes its return type from the declared local, so a view with this id
      // that is not an ImageView fails here with ClassCastException rather than with the
      // missing-view error. The search covers the root's descendants, not the root itself.
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.button_back;
      LinearLayout buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_done;
      ImageButton buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.button_view;
      RelativeLayout buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.card_tokenization_message;
      CustomTextView cardTokenizationMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardTokenizationMessage == null) {
        break missingId;
      }

      id = R.id.check_save_card;
      CheckBox checkSaveCard = ViewBindings.findChildViewById(rootView, id);
      if (checkSaveCard == null) {
        break missingId;
      }

      id = R.id.dummy_image1;
      ImageView dummyImage1 = ViewBindings.findChildViewById(rootView, id);
      if (dummyImage1 == null) {
        break missingId;
      }

      id = R.id.dummy_image2;
      ImageView dummyImage2 = ViewBindings.findChildViewById(rootView, id);
      if (dummyImage2 == null) {
        break missingId;
      }

      id = R.id.dummy_image3;
      ImageView dummyImage3 = ViewBindings.findChildViewById(rootView, id);
      if (dummyImage3 == null) {
        break missingId;
      }

      id = R.id.dummy_image4;
      ImageView dummyImage4 = ViewBindings.findChildViewById(rootView, id);
      if (dummyImage4 == null) {
        break missingId;
      }

      id = R.id.edit_card_no;
      EditText editCardNo = ViewBindings.findChildViewById(rootView, id);
      if (editCardNo == null) {
        break missingId;
      }

      id = R.id.edit_cvv;
      EditText editCvv = ViewBindings.findChildViewById(rootView, id);
      if (editCvv == null) {
        break missingId;
      }

      id = R.id.edit_month_year;
      EditText editMonthYear = ViewBindings.findChildViewById(rootView, id);
      if (editMonthYear == null) {
        break missingId;
      }

      id = R.id.edit_nick_name;
      EditText editNickName = ViewBindings.findChildViewById(rootView, id);
      if (editNickName == null) {
        break missingId;
      }

      id = R.id.image_cancel;
      ImageView imageCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageCancel == null) {
        break missingId;
      }

      id = R.id.image_card_type;
      ImageView imageCardType = ViewBindings.findChildViewById(rootView, id);
      if (imageCardType == null) {
        break missingId;
      }

      id = R.id.non_secure_card_layout;
      ConstraintLayout nonSecureCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (nonSecureCardLayout == null) {
        break missingId;
      }

      id = R.id.non_supported_card_icon;
      ImageView nonSupportedCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (nonSupportedCardIcon == null) {
        break missingId;
      }

      id = R.id.non_supported_card_message;
      CustomTextView nonSupportedCardMessage = ViewBindings.findChildViewById(rootView, id);
      if (nonSupportedCardMessage == null) {
        break missingId;
      }

      id = R.id.non_supported_card_message_layout;
      ConstraintLayout nonSupportedCardMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (nonSupportedCardMessageLayout == null) {
        break missingId;
      }

      id = R.id.progress_loader;
      // Looked up as a plain View and then handed to LayoutIndeterminateCircularLoaderBinding.bind
      // as that binding's root. The null check here covers only the progress_loader view itself,
      // not the views inside it.
      View progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }
      LayoutIndeterminateCircularLoaderBinding binding_progressLoader = LayoutIndeterminateCircularLoaderBinding.bind(progressLoader);

      id = R.id.secure_card_layout;
      ConstraintLayout secureCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (secureCardLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.text_card_number;
      CustomTextView textCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (textCardNumber == null) {
        break missingId;
      }

      id = R.id.text_cvv;
      CustomTextView textCvv = ViewBindings.findChildViewById(rootView, id);
      if (textCvv == null) {
        break missingId;
      }

      id = R.id.text_expiration;
      CustomTextView textExpiration = ViewBindings.findChildViewById(rootView, id);
      if (textExpiration == null) {
        break missingId;
      }

      id = R.id.text_nick_name;
      CustomTextView textNickName = ViewBindings.findChildViewById(rootView, id);
      if (textNickName == null) {
        break missingId;
      }

      id = R.id.text_non_secure_know_more;
      CustomTextView textNonSecureKnowMore = ViewBindings.findChildViewById(rootView, id);
      if (textNonSecureKnowMore == null) {
        break missingId;
      }

      id = R.id.text_secure_card;
      CustomTextView textSecureCard = ViewBindings.findChildViewById(rootView, id);
      if (textSecureCard == null) {
        break missingId;
      }

      id = R.id.text_title;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; bind on any other root
      // fails here with ClassCastException, after all the lookups have passed.
      return new PaymentCardViewV2Binding((ConstraintLayout) rootView, alertIcon, buttonBack,
          buttonDone, buttonView, cardTokenizationMessage, checkSaveCard, dummyImage1, dummyImage2,
          dummyImage3, dummyImage4, editCardNo, editCvv, editMonthYear, editNickName, imageCancel,
          imageCardType, nonSecureCardLayout, nonSupportedCardIcon, nonSupportedCardMessage,
          nonSupportedCardMessageLayout, binding_progressLoader, secureCardLayout, separator,
          textCardNumber, textCvv, textExpiration, textNickName, textNonSecureKnowMore,
          textSecureCard, textTitle, toolbar);
    }
    // Reached only through break missingId. id then holds the first lookup that returned null, so
    // its resource name, such as "com.galtatia:id/edit_cvv", appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract, so callers never receive a
    // partly bound instance. If both edit_card_no and toolbar are absent, the message names only
    // edit_card_no, because its lookup runs first and the later ones are skipped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
