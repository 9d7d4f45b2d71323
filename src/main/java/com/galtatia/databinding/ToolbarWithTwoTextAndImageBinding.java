/*
 * Binds the toolbar_with_two_text_and_image layout, a Toolbar root holding one ComposeView, to
 * typed fields. inflate creates the view tree detached, attaches it on request, and then calls
 * bind. bind requires the compose_view child and throws with its resource name if it is absent.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class ToolbarWithTwoTextAndImageBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ComposeView composeView;

  private ToolbarWithTwoTextAndImageBinding(@NonNull Toolbar rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWithTwoTextAndImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the Toolbar gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWithTwoTextAndImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the Toolbar itself is returned; attaching, when
    // requested, is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_with_two_text_and_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWithTwoTextAndImageBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its resource name.
    int id;
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The cast requires the bound view to be a Toolbar, the type getRoot returns.
      return new ToolbarWithTwoTextAndImageBinding((Toolbar) rootView, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
