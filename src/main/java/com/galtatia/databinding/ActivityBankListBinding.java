/*
 * Binds the bank list layout, rooted in a ConstraintLayout, to typed fields: two headings, two
 * RecyclerView lists, a NestedScrollView, an appcompat SearchView, a shadow view and a back-button
 * toolbar. inflate creates the view tree and passes its root to bind. bind looks the children up
 * by id in field order and turns the toolbar view into a ToolbarWithBackButtonBinding. A binding
 * is returned only when every child was found; otherwise a NullPointerException names the first
 * missing id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ActivityBankListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView headingTextView;

  /**
   * Found under R.id.list_view; upiOptionsListView is a separate RecyclerView under its own id.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final CustomTextView otherUpiOptionsTextView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SearchView searchBank;

  @NonNull
  public final View shadowView;

  /**
   * A nested binding over the included toolbar layout; its root is the view with id toolBar.
   */
  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  @NonNull
  public final RecyclerView upiOptionsListView;

  private ActivityBankListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView headingTextView, @NonNull RecyclerView listView,
      @NonNull CustomTextView otherUpiOptionsTextView, @NonNull NestedScrollView scrollView,
      @NonNull SearchView searchBank, @NonNull View shadowView,
      @NonNull ToolbarWithBackButtonBinding toolBar, @NonNull RecyclerView upiOptionsListView) {
    this.rootView = rootView;
    this.headingTextView = headingTextView;
    this.listView = listView;
    this.otherUpiOptionsTextView = otherUpiOptionsTextView;
    this.scrollView = scrollView;
    this.searchBank = searchBank;
    this.shadowView = shadowView;
    this.toolBar = toolBar;
    this.upiOptionsListView = upiOptionsListView;
  }

  @NonNull
  public View getRoot() {
    // Returns rootView through getRootLayout, widened to View.
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityBankListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for inflation; attaching happens afterwards and only if asked, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.headingTextView;
      CustomTextView headingTextView = ViewBindings.findChildViewById(rootView, id);
      if (headingTextView == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.otherUpiOptionsTextView;
      CustomTextView otherUpiOptionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (otherUpiOptionsTextView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_bank;
      SearchView searchBank = ViewBindings.findChildViewById(rootView, id);
      if (searchBank == null) {
        break missingId;
      }

      id = R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Only reached once the toolbar view exists; the nested bind can throw on its own missing
      // views.
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      id = R.id.upiOptionsListView;
      RecyclerView upiOptionsListView = ViewBindings.findChildViewById(rootView, id);
      if (upiOptionsListView == null) {
        break missingId;
      }

      // The unchecked cast means a root other than ConstraintLayout throws ClassCastException.
      return new ActivityBankListBinding((ConstraintLayout) rootView, headingTextView, listView,
          otherUpiOptionsTextView, scrollView, searchBank, shadowView, binding_toolBar,
          upiOptionsListView);
    }
    // The message carries the resource name of the failed id; with both scrollView and search_bank
    // absent, scrollView is named since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
