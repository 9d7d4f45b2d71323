/*
 * Binds the week temperature chart layout: a header and a note text, three Material radio buttons
 * and a LinearLayout list, all under a ConstraintLayout root. inflate inflates without attaching,
 * adds the root to the parent on request, and passes it to bind. bind searches the six ids in
 * declaration order and stops at the first absent one, throwing with its resource name; otherwise
 * it builds a binding whose fields never change.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutWeekTemperatureChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView headerText;

  @NonNull
  public final MaterialRadioButton radioHigh;

  @NonNull
  public final MaterialRadioButton radioModerate;

  @NonNull
  public final MaterialRadioButton radioNormal;

  @NonNull
  public final LinearLayout tempList;

  @NonNull
  public final CustomTextView textNote;

  /**
   * Private and reached only from bind, after all six children were found.
   */
  private LayoutWeekTemperatureChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView headerText, @NonNull MaterialRadioButton radioHigh,
      @NonNull MaterialRadioButton radioModerate, @NonNull MaterialRadioButton radioNormal,
      @NonNull LinearLayout tempList, @NonNull CustomTextView textNote) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.radioHigh = radioHigh;
    this.radioModerate = radioModerate;
    this.radioNormal = radioNormal;
    this.tempList = tempList;
    this.textNote = textNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeekTemperatureChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeekTemperatureChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_week_temperature_chart, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeekTemperatureChartBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is assigned before each search so a break reports the right one. For example, with
    // header_text and radio_high present but radio_moderate missing, the error names
    // radio_moderate, and radio_normal, temp_list and text_note are never searched.
    missingId: {
      id = R.id.header_text;
      CustomTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.radio_high;
      MaterialRadioButton radioHigh = ViewBindings.findChildViewById(rootView, id);
      if (radioHigh == null) {
        break missingId;
      }

      id = R.id.radio_moderate;
      MaterialRadioButton radioModerate = ViewBindings.findChildViewById(rootView, id);
      if (radioModerate == null) {
        break missingId;
      }

      id = R.id.radio_normal;
      MaterialRadioButton radioNormal = ViewBindings.findChildViewById(rootView, id);
      if (radioNormal == null) {
        break missingId;
      }

      id = R.id.temp_list;
      // findChildViewById is generic, so the cast to LinearLayout happens at this assignment: a
      // view with this id but of another class throws ClassCastException rather than taking the
      // missing-view path.
      LinearLayout tempList = ViewBindings.findChildViewById(rootView, id);
      if (tempList == null) {
        break missingId;
      }

      id = R.id.text_note;
      CustomTextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException for any other root
      // type.
      return new LayoutWeekTemperatureChartBinding((ConstraintLayout) rootView, headerText,
          radioHigh, radioModerate, radioNormal, tempList, textNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
