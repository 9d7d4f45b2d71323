/*
 * Binds the fragment_menu_search layout to final fields. The layout has a ConstraintLayout root
 * holding a back button, a search bar with an EditText, search and clear icons, a result
 * RecyclerView and a header text. inflate creates the root and hands it to bind. bind looks up
 * seven children by id in order and passes them to the private constructor. There are no included
 * layouts, and the first missing id ends bind with an exception naming it.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class FragmentMenuSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is obtained by casting the view given to bind, so the root element
   * must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final RecyclerView recyclerSearch;

  @NonNull
  public final ConstraintLayout searchBar;

  @NonNull
  public final ImageView searchClearIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final CustomTextView textHeader;

  /**
   * The constructor is private, so instances exist only after bind confirms every view is present.
   */
  private FragmentMenuSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonBack, @NonNull EditText editSearch,
      @NonNull RecyclerView recyclerSearch, @NonNull ConstraintLayout searchBar,
      @NonNull ImageView searchClearIcon, @NonNull ImageView searchIcon,
      @NonNull CustomTextView textHeader) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.editSearch = editSearch;
    this.recyclerSearch = recyclerSearch;
    this.searchBar = searchBar;
    this.searchClearIcon = searchClearIcon;
    this.searchIcon = searchIcon;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root's layout_ attributes are not applied until the caller adds
    // getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. When attachToParent is true, the root is added
    // with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_menu_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Seven lookups run in the order of the fields. For example, if edit_search and text_header
    // are both missing, only edit_search is reported, because the block is left at the second
    // lookup.
    missingId: {
      id = R.id.button_back;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.edit_search;
      // The assignment casts the found view to EditText. A view with this id of another class
      // throws ClassCastException instead of being treated as missing.
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.recycler_search;
      RecyclerView recyclerSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSearch == null) {
        break missingId;
      }

      id = R.id.search_bar;
      ConstraintLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_clear_icon;
      ImageView searchClearIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchClearIcon == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.text_header;
      CustomTextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      // The root cast is not covered by the null checks. A root of the wrong class fails here,
      // after all seven children were found.
      return new FragmentMenuSearchBinding((ConstraintLayout) rootView, buttonBack, editSearch,
          recyclerSearch, searchBar, searchClearIcon, searchIcon, textHeader);
    }
    // id is the failed lookup's id, and it is converted to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
