/*
 * Gives typed access to a day-and-temperature layout: three text views and two LinearLayouts under
 * a ConstraintLayout root. Inflation always goes through bind, which resolves the five children by
 * id in a fixed order. When all are found it returns an immutable binding; otherwise it throws
 * NullPointerException naming the first absent id.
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

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutDayTempBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView currDay;

  @NonNull
  public final CustomTextView day;

  @NonNull
  public final LinearLayout dayBox;

  @NonNull
  public final LinearLayout tempBar;

  @NonNull
  public final CustomTextView temperature;

  private LayoutDayTempBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTextView currDay,
      @NonNull CustomTextView day, @NonNull LinearLayout dayBox, @NonNull LinearLayout tempBar,
      @NonNull CustomTextView temperature) {
    this.rootView = rootView;
    this.currDay = currDay;
    this.day = day;
    this.dayBox = dayBox;
    this.tempBar = tempBar;
    this.temperature = temperature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDayTempBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is built without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDayTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root for that parent, while the
    // flag below alone decides attachment.
    View root = inflater.inflate(R.layout.layout_day_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDayTempBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order is currDay, day, dayBox, temp_bar, temperature. If both dayBox and temperature
    // are absent, the break after dayBox fires first and only dayBox appears in the message.
    missingId: {
      id = R.id.currDay;
      CustomTextView currDay = ViewBindings.findChildViewById(rootView, id);
      if (currDay == null) {
        break missingId;
      }

      id = R.id.day;
      CustomTextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.dayBox;
      LinearLayout dayBox = ViewBindings.findChildViewById(rootView, id);
      if (dayBox == null) {
        break missingId;
      }

      id = R.id.temp_bar;
      LinearLayout tempBar = ViewBindings.findChildViewById(rootView, id);
      if (tempBar == null) {
        break missingId;
      }

      id = R.id.temperature;
      CustomTextView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutDayTempBinding((ConstraintLayout) rootView, currDay, day, dayBox, tempBar,
          temperature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
