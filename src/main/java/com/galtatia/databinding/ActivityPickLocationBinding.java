/*
 * Binds the activity_pick_location layout: inflate builds the tree and bind finds six views below
 * the RelativeLayout root plus a search box that is wrapped in a nested SearchBoxLayoutBinding.
 * Lookups run in a fixed order and the first null one ends binding with a NullPointerException
 * naming its resource, so a holder exists only when every view was found.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

/**
 * Every field is final and filled once through the private constructor, which only bind calls.
 */
public final class ActivityPickLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView chatBubble;

  @NonNull
  public final LinearLayout linearNoResults;

  @NonNull
  public final LinearLayout linearNotes;

  @NonNull
  public final RecyclerView listViews;

  @NonNull
  public final RelativeLayout relativeHeader;

  @NonNull
  public final RelativeLayout relativeProgress;

  /**
   * Holds the nested binding built from the view under R.id.search_box, not that view itself.
   */
  @NonNull
  public final SearchBoxLayoutBinding searchBox;

  private ActivityPickLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView chatBubble, @NonNull LinearLayout linearNoResults,
      @NonNull LinearLayout linearNotes, @NonNull RecyclerView listViews,
      @NonNull RelativeLayout relativeHeader, @NonNull RelativeLayout relativeProgress,
      @NonNull SearchBoxLayoutBinding searchBox) {
    this.rootView = rootView;
    this.chatBubble = chatBubble;
    this.linearNoResults = linearNoResults;
    this.linearNotes = linearNotes;
    this.listViews = listViews;
    this.relativeHeader = relativeHeader;
    this.relativeProgress = relativeProgress;
    this.searchBox = searchBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root itself, not the parent, which bind
    // then casts and searches; a null parent is only valid when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_pick_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in this order, so with several views absent the message names the earliest,
      // e.g. chat_bubble before search_box.
      id = R.id.chat_bubble;
      FragmentContainerView chatBubble = ViewBindings.findChildViewById(rootView, id);
      if (chatBubble == null) {
        break missingId;
      }

      id = R.id.linear_no_results;
      LinearLayout linearNoResults = ViewBindings.findChildViewById(rootView, id);
      if (linearNoResults == null) {
        break missingId;
      }

      id = R.id.linear_notes;
      LinearLayout linearNotes = ViewBindings.findChildViewById(rootView, id);
      if (linearNotes == null) {
        break missingId;
      }

      id = R.id.list_views;
      RecyclerView listViews = ViewBindings.findChildViewById(rootView, id);
      if (listViews == null) {
        break missingId;
      }

      id = R.id.relative_header;
      RelativeLayout relativeHeader = ViewBindings.findChildViewById(rootView, id);
      if (relativeHeader == null) {
        break missingId;
      }

      id = R.id.relative_progress;
      RelativeLayout relativeProgress = ViewBindings.findChildViewById(rootView, id);
      if (relativeProgress == null) {
        break missingId;
      }

      id = R.id.search_box;
      // Found as a plain View because it is only passed on to its own binding.
      View searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }
      // Anything the nested bind throws escapes here, after all six direct views have been found.
      SearchBoxLayoutBinding binding_searchBox = SearchBoxLayoutBinding.bind(searchBox);

      // Casting needs a RelativeLayout root; another root type throws ClassCastException.
      return new ActivityPickLocationBinding((RelativeLayout) rootView, chatBubble,
          linearNoResults, linearNotes, listViews, relativeHeader, relativeProgress,
          binding_searchBox);
    }
    // id still holds the lookup that broke out; getResourceName gives its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
