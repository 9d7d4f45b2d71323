/*
 * Gives typed access to the views of the activity_personalinfo layout: edit buttons, text fields,
 * labels, a save button, a delete-account container, and three included layouts. The abstract
 * class only stores references that its generated subclass passes once through the constructor.
 * The static inflate and bind methods reach the layout either by inflating
 * R.layout.activity_personalinfo or by looking up the binding already attached to a view. The
 * overloads without a component fill in DataBindingUtil's default component.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;

public abstract class ActivityPersonalinfoBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonEditBirthday;

  @NonNull
  public final Button buttonEditEmail;

  @NonNull
  public final Button buttonEditName;

  @NonNull
  public final Button buttonSave;

  /**
   * Typed as a LinearLayout rather than a Button, so callers get only container methods on it.
   */
  @NonNull
  public final LinearLayout deleteAccountButton;

  /**
   * Each EditText has a TextView field of the same topic (textBirthday, textEmail and so on); both
   * are separate views in the layout.
   */
  @NonNull
  public final EditText editBirthday;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editMobile;

  @NonNull
  public final EditText editName;

  /**
   * Included layouts are exposed as nested bindings, so their inner views are reached through
   * these objects.
   */
  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final LayoutIndeterminateCircularLoaderBinding progress;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final TextView textBirthday;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView textMobile;

  @NonNull
  public final TextView textName;

  /**
   * The toolbar include uses a different binding type from the one on the delete-account screen.
   */
  @NonNull
  public final ToolbarWithButtonAndTextBinding toolBar;

  protected ActivityPersonalinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonEditBirthday, Button buttonEditEmail, Button buttonEditName, Button buttonSave,
      LinearLayout deleteAccountButton, EditText editBirthday, EditText editEmail,
      EditText editMobile, EditText editName, NonetworkBinding layoutNonetwork,
      LayoutIndeterminateCircularLoaderBinding progress, RelativeLayout rlAddress,
      TextView textBirthday, TextView textEmail, TextView textMobile, TextView textName,
      ToolbarWithButtonAndTextBinding toolBar) {
    // The count passed up sets how many observable fields ViewDataBinding will register listeners
    // for.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonEditBirthday = buttonEditBirthday;
    this.buttonEditEmail = buttonEditEmail;
    this.buttonEditName = buttonEditName;
    this.buttonSave = buttonSave;
    this.deleteAccountButton = deleteAccountButton;
    this.editBirthday = editBirthday;
    this.editEmail = editEmail;
    this.editMobile = editMobile;
    this.editName = editName;
    this.layoutNonetwork = layoutNonetwork;
    this.progress = progress;
    this.rlAddress = rlAddress;
    this.textBirthday = textBirthday;
    this.textEmail = textEmail;
    this.textMobile = textMobile;
    this.textName = textName;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityPersonalinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so most callers never pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_personalinfo into root and attaches it only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityPersonalinfoBinding>inflateInternal(inflater, R.layout.activity_personalinfo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonalinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout params from a parent are not applied and the caller
    // attaches getRoot() itself.
    return ViewDataBinding.<ActivityPersonalinfoBinding>inflateInternal(inflater, R.layout.activity_personalinfo, null, false, component);
  }

  public static ActivityPersonalinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_personalinfo.
    return (ActivityPersonalinfoBinding)bind(component, view, R.layout.activity_personalinfo);
  }
}
