/*
 * Binds the address_activity layout, a ConstraintLayout root with a map, a location marker and
 * labels, several text views used as buttons, a search box and an included no-network layout. bind
 * checks thirteen child ids in a fixed order and wraps the included layout in NonetworkBinding. It
 * constructs the holder only when all thirteen are present; otherwise it throws a
 * NullPointerException naming the first id it could not find. inflate inflates detached, adds the
 * root to the parent when asked, then delegates to bind.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class AddressActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView backButton;

  @NonNull
  public final AppCompatTextView confirmButton;

  /**
   * Binding of the included no-network layout rather than its root view.
   */
  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final AppCompatTextView locateButton;

  @NonNull
  public final ConstraintLayout locationContainer;

  @NonNull
  public final AppCompatTextView locationDescription;

  @NonNull
  public final AppCompatTextView locationHeading;

  @NonNull
  public final AppCompatImageView locationMarker;

  @NonNull
  public final AppCompatTextView locationMarkerText;

  /**
   * The Google Maps MapView is the view under R.id.map_container; mapView below is a
   * ConstraintLayout, not the map.
   */
  @NonNull
  public final MapView mapContainer;

  /**
   * ConstraintLayout found under R.id.map_view.
   */
  @NonNull
  public final ConstraintLayout mapView;

  @NonNull
  public final AppCompatTextView searchBox;

  /**
   * Text view type from com.galtatia.util; bind only checks that it is present and of this type.
   */
  @NonNull
  public final CustomTextView selectedPolygonLabel;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private AddressActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView backButton, @NonNull AppCompatTextView confirmButton,
      @NonNull NonetworkBinding layoutNonetwork, @NonNull AppCompatTextView locateButton,
      @NonNull ConstraintLayout locationContainer, @NonNull AppCompatTextView locationDescription,
      @NonNull AppCompatTextView locationHeading, @NonNull AppCompatImageView locationMarker,
      @NonNull AppCompatTextView locationMarkerText, @NonNull MapView mapContainer,
      @NonNull ConstraintLayout mapView, @NonNull AppCompatTextView searchBox,
      @NonNull CustomTextView selectedPolygonLabel) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.confirmButton = confirmButton;
    this.layoutNonetwork = layoutNonetwork;
    this.locateButton = locateButton;
    this.locationContainer = locationContainer;
    this.locationDescription = locationDescription;
    this.locationHeading = locationHeading;
    this.locationMarker = locationMarker;
    this.locationMarkerText = locationMarkerText;
    this.mapContainer = mapContainer;
    this.mapView = mapView;
    this.searchBox = searchBox;
    this.selectedPolygonLabel = selectedPolygonLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.address_activity, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Lookups run in declaration order and stop at the first null. id is overwritten before each
    // lookup, so on exit it names the view that was being searched.
    missingId: {
      id = R.id.back_button;
      AppCompatTextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.layout_nonetwork;
      View layoutNonetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      // The included root is wrapped immediately, and the constructor receives the wrapper, not
      // the view.
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.locate_button;
      AppCompatTextView locateButton = ViewBindings.findChildViewById(rootView, id);
      if (locateButton == null) {
        break missingId;
      }

      id = R.id.location_container;
      ConstraintLayout locationContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.location_description;
      AppCompatTextView locationDescription = ViewBindings.findChildViewById(rootView, id);
      if (locationDescription == null) {
        break missingId;
      }

      id = R.id.location_heading;
      AppCompatTextView locationHeading = ViewBindings.findChildViewById(rootView, id);
      if (locationHeading == null) {
        break missingId;
      }

      id = R.id.location_marker;
      AppCompatImageView locationMarker = ViewBindings.findChildViewById(rootView, id);
      if (locationMarker == null) {
        break missingId;
      }

      id = R.id.location_marker_text;
      AppCompatTextView locationMarkerText = ViewBindings.findChildViewById(rootView, id);
      if (locationMarkerText == null) {
        break missingId;
      }

      id = R.id.map_container;
      // Only the view is located here; the map is not initialised or started.
      MapView mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.map_view;
      ConstraintLayout mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.search_box;
      AppCompatTextView searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.selected_polygon_label;
      CustomTextView selectedPolygonLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectedPolygonLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException if the layout's root
      // has another type.
      return new AddressActivityBinding((ConstraintLayout) rootView, backButton, confirmButton,
          binding_layoutNonetwork, locateButton, locationContainer, locationDescription,
          locationHeading, locationMarker, locationMarkerText, mapContainer, mapView, searchBox,
          selectedPolygonLabel);
    }
    // For example, if back_button and confirm_button are found but layout_nonetwork is not, id
    // still holds R.id.layout_nonetwork, so its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
