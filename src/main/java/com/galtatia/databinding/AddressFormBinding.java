/*
 * Declares the view fields of the address_form data-binding layout and the static entry points
 * that produce a binding for it. The constructor only stores the thirteen views a subclass
 * resolves from the inflated hierarchy. The overloads without a component pass null and fall
 * through to the component-taking versions, so all four inflate routes reach
 * ViewDataBinding.inflateInternal with R.layout.address_form. Both bind routes reach
 * ViewDataBinding.bind with the same id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;

@SuppressWarnings("ConstantConditions")
public abstract class AddressFormBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView addressFields;

  @NonNull
  public final AppCompatEditText customTag;

  @NonNull
  public final AppCompatTextView customTagErrorMessage;

  @NonNull
  public final AppCompatTextView customTagHeading;

  @NonNull
  public final AppCompatTextView homeTag;

  @NonNull
  public final AppCompatTextView locationDescription;

  @NonNull
  public final AppCompatTextView locationHeading;

  @NonNull
  public final AppCompatTextView otherTag;

  @NonNull
  public final AppCompatTextView saveButton;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final AppCompatTextView tagHeading;

  @NonNull
  public final AppCompatTextView workTag;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields to track. The view
   * arguments must already be resolved, since each is stored unchanged in a final field and this
   * class never looks them up again.
   */
  protected AddressFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull RecyclerView addressFields, @NonNull AppCompatEditText customTag,
      @NonNull AppCompatTextView customTagErrorMessage, @NonNull AppCompatTextView customTagHeading,
      @NonNull AppCompatTextView homeTag, @NonNull AppCompatTextView locationDescription,
      @NonNull AppCompatTextView locationHeading, @NonNull AppCompatTextView otherTag,
      @NonNull AppCompatTextView saveButton, @NonNull View separator1, @NonNull View separator2,
      @NonNull AppCompatTextView tagHeading, @NonNull AppCompatTextView workTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressFields = addressFields;
    this.customTag = customTag;
    this.customTagErrorMessage = customTagErrorMessage;
    this.customTagHeading = customTagHeading;
    this.homeTag = homeTag;
    this.locationDescription = locationDescription;
    this.locationHeading = locationHeading;
    this.otherTag = otherTag;
    this.saveButton = saveButton;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.tagHeading = tagHeading;
    this.workTag = workTag;
  }

  @NonNull
  @Deprecated
  public static AddressFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root, if given, only
    // supplies layout params.
    return ViewDataBinding.<AddressFormBinding>inflateInternal(inflater, R.layout.address_form, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AddressFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent means the inflated root receives no layout params from a container and is
    // not attached anywhere.
    return ViewDataBinding.<AddressFormBinding>inflateInternal(inflater, R.layout.address_form, null, false, component);
  }

  @NonNull
  public static AddressFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static AddressFormBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static AddressFormBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AddressFormBinding)bind(component, view, R.layout.address_form);
  }

  /**
   * Reuses a view tree already inflated from address_form instead of creating one, passing a null
   * component.
   */
  public static AddressFormBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }
}
