/*
 * Holds typed references to the views of the activity_bulk_order_form layout, a RelativeLayout
 * containing a submit button, seven TextInputEditText fields, the TextInputLayout wrapping each,
 * and an included toolbar. inflate creates the tree and hands it to bind. bind checks the button
 * first, then the seven edit fields, then the seven layouts, then the toolbar. It constructs the
 * binding only after all sixteen views are found, and otherwise throws with the first id that
 * failed.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galtatia.R;

public final class ActivityBulkOrderFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonSubmit;

  /**
   * Text entry for the company field; its TextInputLayout wrapper is held separately as
   * layoutEditCompany.
   */
  @NonNull
  public final TextInputEditText editCompany;

  @NonNull
  public final TextInputEditText editCount;

  @NonNull
  public final TextInputEditText editDate;

  @NonNull
  public final TextInputEditText editEmail;

  @NonNull
  public final TextInputEditText editMobile;

  @NonNull
  public final TextInputEditText editName;

  @NonNull
  public final TextInputEditText editVenue;

  /**
   * Wrapper of editCompany. Both are looked up by their own ids, so each must carry an id in the
   * layout.
   */
  @NonNull
  public final TextInputLayout layoutEditCompany;

  @NonNull
  public final TextInputLayout layoutEditCount;

  @NonNull
  public final TextInputLayout layoutEditDate;

  @NonNull
  public final TextInputLayout layoutEditEmail;

  @NonNull
  public final TextInputLayout layoutEditMobile;

  @NonNull
  public final TextInputLayout layoutEditName;

  @NonNull
  public final TextInputLayout layoutEditVenue;

  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  private ActivityBulkOrderFormBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonSubmit, @NonNull TextInputEditText editCompany,
      @NonNull TextInputEditText editCount, @NonNull TextInputEditText editDate,
      @NonNull TextInputEditText editEmail, @NonNull TextInputEditText editMobile,
      @NonNull TextInputEditText editName, @NonNull TextInputEditText editVenue,
      @NonNull TextInputLayout layoutEditCompany, @NonNull TextInputLayout layoutEditCount,
      @NonNull TextInputLayout layoutEditDate, @NonNull TextInputLayout layoutEditEmail,
      @NonNull TextInputLayout layoutEditMobile, @NonNull TextInputLayout layoutEditName,
      @NonNull TextInputLayout layoutEditVenue, @NonNull ToolbarWithBackButtonBinding toolBar) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.editCompany = editCompany;
    this.editCount = editCount;
    this.editDate = editDate;
    this.editEmail = editEmail;
    this.editMobile = editMobile;
    this.editName = editName;
    this.editVenue = editVenue;
    this.layoutEditCompany = layoutEditCompany;
    this.layoutEditCount = layoutEditCount;
    this.layoutEditDate = layoutEditDate;
    this.layoutEditEmail = layoutEditEmail;
    this.layoutEditMobile = layoutEditMobile;
    this.layoutEditName = layoutEditName;
    this.layoutEditVenue = layoutEditVenue;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBulkOrderFormBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the tree is inflated detached, and the root's layout_ attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBulkOrderFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The parent only supplies layout params,
    // and the add happens below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_bulk_order_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBulkOrderFormBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.button_submit;
      // Lookups run in a fixed order: button, edit fields, layouts, toolbar. For example, if both
      // edit_date and layout_edit_date are absent, only edit_date is reported because it is
      // checked first.
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.edit_company;
      // findChildViewById is generic, so the TextInputEditText type is enforced only by the cast
      // at this assignment; a different view class with this id throws ClassCastException here.
      TextInputEditText editCompany = ViewBindings.findChildViewById(rootView, id);
      if (editCompany == null) {
        break missingId;
      }

      id = R.id.edit_count;
      TextInputEditText editCount = ViewBindings.findChildViewById(rootView, id);
      if (editCount == null) {
        break missingId;
      }

      id = R.id.edit_date;
      TextInputEditText editDate = ViewBindings.findChildViewById(rootView, id);
      if (editDate == null) {
        break missingId;
      }

      id = R.id.edit_email;
      TextInputEditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_mobile;
      TextInputEditText editMobile = ViewBindings.findChildViewById(rootView, id);
      if (editMobile == null) {
        break missingId;
      }

      id = R.id.edit_name;
      TextInputEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_venue;
      TextInputEditText editVenue = ViewBindings.findChildViewById(rootView, id);
      if (editVenue == null) {
        break missingId;
      }

      id = R.id.layout_edit_company;
      // The same pattern applies to the wrappers: a view found with the right id but the wrong
      // class fails the cast instead of being reported as missing.
      TextInputLayout layoutEditCompany = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditCompany == null) {
        break missingId;
      }

      id = R.id.layout_edit_count;
      TextInputLayout layoutEditCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditCount == null) {
        break missingId;
      }

      id = R.id.layout_edit_date;
      TextInputLayout layoutEditDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditDate == null) {
        break missingId;
      }

      id = R.id.layout_edit_email;
      TextInputLayout layoutEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditEmail == null) {
        break missingId;
      }

      id = R.id.layout_edit_mobile;
      TextInputLayout layoutEditMobile = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditMobile == null) {
        break missingId;
      }

      id = R.id.layout_edit_name;
      TextInputLayout layoutEditName = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditName == null) {
        break missingId;
      }

      id = R.id.layout_edit_venue;
      TextInputLayout layoutEditVenue = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditVenue == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Missing children inside the included toolbar make ToolbarWithBackButtonBinding.bind throw
      // its own exception from this line.
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      // Argument order must match the constructor parameters exactly. The editX and layoutEditX
      // fields share types, so a swap here would still compile.
      return new ActivityBulkOrderFormBinding((RelativeLayout) rootView, buttonSubmit, editCompany,
          editCount, editDate, editEmail, editMobile, editName, editVenue, layoutEditCompany,
          layoutEditCount, layoutEditDate, layoutEditEmail, layoutEditMobile, layoutEditName,
          layoutEditVenue, binding_toolBar);
    }
    // id holds the id whose lookup failed. getResourceName turns it into package:id/name form for
    // the message, such as a name ending in id/edit_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
