/*
 * Wraps the toolbar_with_track_order_details layout, whose root is an AppCompat Toolbar, and
 * exposes seven header views as typed final fields. The views include back, call and refresh
 * containers, two icons, a header layout and a title of type CustomTextView. inflate always ends
 * in bind, and bind looks up every id in turn before calling the private constructor. A missing id
 * or a root that is not an androidx Toolbar makes bind throw, so a returned object always has all
 * seven views.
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
import androidx.appcompat.widget.Toolbar;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

import androidx.viewbinding.ViewBindings;

public final class ToolbarWithTrackOrderDetailsBinding {
  /**
   * The root is the androidx.appcompat.widget.Toolbar type, not the framework
   * android.widget.Toolbar; the cast in bind depends on this.
   */
  @NonNull
  private final Toolbar rootView;

  /**
   * The three button fields are LinearLayouts, not Button views, and their icons are separate
   * ImageView fields.
   */
  @NonNull
  public final LinearLayout buttonBack;

  @NonNull
  public final ImageView buttonBackIcon;

  @NonNull
  public final LinearLayout buttonCallDeliveryBoy;

  @NonNull
  public final ImageView buttonCallDeliveryBoyIcon;

  @NonNull
  public final LinearLayout buttonRefresh;

  @NonNull
  public final RelativeLayout relativeHeader;

  /**
   * Typed as CustomTextView, so text_title must be declared with that class in the layout for bind
   * to succeed.
   */
  @NonNull
  public final CustomTextView textTitle;

  private ToolbarWithTrackOrderDetailsBinding(@NonNull Toolbar rootView,
      @NonNull LinearLayout buttonBack, @NonNull ImageView buttonBackIcon,
      @NonNull LinearLayout buttonCallDeliveryBoy, @NonNull ImageView buttonCallDeliveryBoyIcon,
      @NonNull LinearLayout buttonRefresh, @NonNull RelativeLayout relativeHeader,
      @NonNull CustomTextView textTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonBackIcon = buttonBackIcon;
    this.buttonCallDeliveryBoy = buttonCallDeliveryBoy;
    this.buttonCallDeliveryBoyIcon = buttonCallDeliveryBoyIcon;
    this.buttonRefresh = buttonRefresh;
    this.relativeHeader = relativeHeader;
    this.textTitle = textTitle;
  }

  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWithTrackOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the Toolbar's layout_* attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWithTrackOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the Toolbar layout params that match the parent while
    // the return value stays the Toolbar itself.
    View root = inflater.inflate(R.layout.toolbar_with_track_order_details, parent, false);
    // When true, parent must be non-null, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWithTrackOrderDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by name.
    int id;
    // The labeled block gives all seven lookups one shared failure path; id names the lookup that
    // returned null.
    missingId: {
      id = R.id.button_back;
      LinearLayout buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_back_icon;
      ImageView buttonBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackIcon == null) {
        break missingId;
      }

      id = R.id.button_call_delivery_boy;
      LinearLayout buttonCallDeliveryBoy = ViewBindings.findChildViewById(rootView, id);
      if (buttonCallDeliveryBoy == null) {
        break missingId;
      }

      // Each icon is looked up separately from its container, so a layout that drops just the icon
      // still fails here.
      id = R.id.button_call_delivery_boy_icon;
      ImageView buttonCallDeliveryBoyIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonCallDeliveryBoyIcon == null) {
        break missingId;
      }

      id = R.id.button_refresh;
      LinearLayout buttonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefresh == null) {
        break missingId;
      }

      id = R.id.relative_header;
      RelativeLayout relativeHeader = ViewBindings.findChildViewById(rootView, id);
      if (relativeHeader == null) {
        break missingId;
      }

      id = R.id.text_title;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the top view is not an androidx Toolbar, even
      // when all seven children were found.
      return new ToolbarWithTrackOrderDetailsBinding((Toolbar) rootView, buttonBack, buttonBackIcon,
          buttonCallDeliveryBoy, buttonCallDeliveryBoyIcon, buttonRefresh, relativeHeader,
          textTitle);
    }
    // For example, a missing button_refresh produces "Missing required view with ID:
    // com.galtatia:id/button_refresh", after the four earlier ids were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
