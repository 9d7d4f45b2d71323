/*
 * Gives typed access to the views of the activity_delete_account layout through public final
 * fields that a subclass constructor fills once. The static factories either inflate that layout
 * or attach to a view that has already been inflated. The variants without a component argument
 * fetch DataBindingUtil's default component and forward to the variants that take one. Those hand
 * the layout id to ViewDataBinding. Included layouts appear as nested binding objects rather than
 * raw views.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public abstract class ActivityDeleteAccountBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView buttonDeleteAccount;

  @NonNull
  public final CustomTextView cancelCta;

  @NonNull
  public final LinearLayout considerations;

  /**
   * Nested binding for an included layout. The views inside that include are reached through its
   * own fields.
   */
  @NonNull
  public final ActivityAccountDeletionConfirmedBinding deletionConfirmed;

  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final LayoutIndeterminateCircularLoaderBinding progressLoader;

  @NonNull
  public final ToolbarWithBackButtonForDeleteAccountBinding toolBar;

  protected ActivityDeleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView buttonDeleteAccount, CustomTextView cancelCta, LinearLayout considerations,
      ActivityAccountDeletionConfirmedBinding deletionConfirmed, NonetworkBinding layoutNonetwork,
      LayoutIndeterminateCircularLoaderBinding progressLoader,
      ToolbarWithBackButtonForDeleteAccountBinding toolBar) {
    // The local field count tells ViewDataBinding how many observable fields to watch; the
    // generated subclass passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDeleteAccount = buttonDeleteAccount;
    this.cancelCta = cancelCta;
    this.considerations = considerations;
    this.deletionConfirmed = deletionConfirmed;
    this.layoutNonetwork = layoutNonetwork;
    this.progressLoader = progressLoader;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_delete_account into root, attaching it only when
    // attachToRoot is true, and returns the binding built for the new tree.
    return ViewDataBinding.<ActivityDeleteAccountBinding>inflateInternal(inflater, R.layout.activity_delete_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() into a
    // hierarchy itself.
    return ViewDataBinding.<ActivityDeleteAccountBinding>inflateInternal(inflater, R.layout.activity_delete_account, null, false, component);
  }

  public static ActivityDeleteAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeleteAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on an existing view. The cast assumes the view came
    // from activity_delete_account.
    return (ActivityDeleteAccountBinding)bind(component, view, R.layout.activity_delete_account);
  }
}
