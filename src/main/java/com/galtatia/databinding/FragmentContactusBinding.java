/*
 * Binds the contact-us layout to typed references. inflate creates the view tree from
 * R.layout.fragment_contactus. bind resolves each required child by id, wraps the no-network and
 * toolbar includes in their own bindings, and passes every reference to the private constructor.
 * Lookups run in order and stop at the first missing id with a NullPointerException naming it, so
 * the method returns a complete binding or none.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galtatia.R;

public final class FragmentContactusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnWhatsappGreen;

  /**
   * The same object as rootView: bind assigns the root itself here, because findChildViewById only
   * searches below the root.
   */
  @NonNull
  public final RelativeLayout contactUsFragment;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final RecyclerView recycleFaqCategory;

  @NonNull
  public final RelativeLayout relativeProgress;

  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  /**
   * Private so only bind, which has checked every view, can create instances.
   */
  private FragmentContactusBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnWhatsappGreen, @NonNull RelativeLayout contactUsFragment,
      @NonNull ScrollView container, @NonNull NonetworkBinding layoutNonetwork,
      @NonNull RecyclerView recycleFaqCategory, @NonNull RelativeLayout relativeProgress,
      @NonNull ToolbarWithBackButtonBinding toolBar) {
    this.rootView = rootView;
    this.btnWhatsappGreen = btnWhatsappGreen;
    this.contactUsFragment = contactUsFragment;
    this.container = container;
    this.layoutNonetwork = layoutNonetwork;
    this.recycleFaqCategory = recycleFaqCategory;
    this.relativeProgress = relativeProgress;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, while parent still supplies
    // its layout parameters.
    View root = inflater.inflate(R.layout.fragment_contactus, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactusBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the error path can name the one that failed.
    int id;
    missingId: {
      id = R.id.btn_whatsapp_green;
      MaterialButton btnWhatsappGreen = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsappGreen == null) {
        break missingId;
      }

      // The root view itself is the contact-us fragment layout
      RelativeLayout contactUsFragment = (RelativeLayout) rootView;

      id = R.id.container;
      ScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layout_nonetwork;
      View layoutNonetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      // Binding the include can throw on its own if the included layout lacks one of its required
      // views.
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.recycle_faq_category;
      RecyclerView recycleFaqCategory = ViewBindings.findChildViewById(rootView, id);
      if (recycleFaqCategory == null) {
        break missingId;
      }

      id = R.id.relative_progress;
      RelativeLayout relativeProgress = ViewBindings.findChildViewById(rootView, id);
      if (relativeProgress == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      // rootView is cast again here for the private root field; a root that is not a
      // RelativeLayout would already have failed at the earlier cast, right after the first
      // lookup.
      return new FragmentContactusBinding((RelativeLayout) rootView, btnWhatsappGreen,
          contactUsFragment, container, binding_layoutNonetwork, recycleFaqCategory,
          relativeProgress, binding_toolBar);
    }
    // Reached only through a break. Example: if recycle_faq_category is absent, the three lookups
    // before it succeed, id stays at that value, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
