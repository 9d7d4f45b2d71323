/*
 * Binds the fragment_terms layout (an included no-network layout, a RecyclerView and an included
 * toolbar) using view binding. inflate inflates R.layout.fragment_terms and hands the root to
 * bind. bind resolves each required child in order and either returns a fully populated instance
 * or throws naming the first missing id. Both includes become nested bindings, and the root itself
 * is exposed as rlLayout.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class FragmentTermsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included no-network layout, created in bind from the view with id
   * layout_nonetwork.
   */
  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final RecyclerView listTerms;

  /**
   * The same object as rootView; bind assigns the root cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  private FragmentTermsBinding(@NonNull RelativeLayout rootView,
      @NonNull NonetworkBinding layoutNonetwork, @NonNull RecyclerView listTerms,
      @NonNull RelativeLayout rlLayout, @NonNull ToolbarWithBackButtonBinding toolBar) {
    this.rootView = rootView;
    this.layoutNonetwork = layoutNonetwork;
    this.listTerms = listTerms;
    this.rlLayout = rlLayout;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachment stays manual, which is why false is
    // passed here.
    View root = inflater.inflate(R.layout.fragment_terms, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // layout_nonetwork is checked first. If it and list_terms are both missing, the message names
    // layout_nonetwork.
    missingId: {
      id = R.id.layout_nonetwork;
      View layoutNonetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      // The nested bind can throw on its own if the included layout lacks its required views.
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.list_terms;
      RecyclerView listTerms = ViewBindings.findChildViewById(rootView, id);
      if (listTerms == null) {
        break missingId;
      }

      // The root is reused here instead of being looked up by id.
      RelativeLayout rlLayout = (RelativeLayout) rootView;

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      return new FragmentTermsBinding((RelativeLayout) rootView, binding_layoutNonetwork,
          listTerms, rlLayout, binding_toolBar);
    }
    // Converts the last attempted id into its resource name so the exception points to the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
