/*
 * Binds the activity_web_view_layout layout, a RelativeLayout root holding an included no-network
 * layout, a separator view and a WebView. bind looks these three up in that order, wraps the
 * included layout in NonetworkBinding, and throws a NullPointerException naming the first id it
 * could not find. inflate inflates detached, adds the root to the parent when asked, then
 * delegates to bind.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class ActivityWebViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the included layout's binding, so its inner views are reached through it.
   */
  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final View viewSeparator;

  @NonNull
  public final WebView webview1;

  private ActivityWebViewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull NonetworkBinding layoutNonetwork, @NonNull View viewSeparator,
      @NonNull WebView webview1) {
    this.rootView = rootView;
    this.layoutNonetwork = layoutNonetwork;
    this.viewSeparator = viewSeparator;
    this.webview1 = webview1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here returns the layout root rather than the parent; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.layout_nonetwork;
      View layoutNonetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      // The view is wrapped right after the lookup, and the raw view is not kept.
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.webview1;
      WebView webview1 = ViewBindings.findChildViewById(rootView, id);
      if (webview1 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of another type throws ClassCastException.
      return new ActivityWebViewLayoutBinding((RelativeLayout) rootView, binding_layoutNonetwork,
          viewSeparator, webview1);
    }
    // id still holds the lookup that failed, for example R.id.view_separator when the separator is
    // absent, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
