/*
 * Declares the typed view fields of the fragment_story_display layout for data binding, while a
 * subclass supplies the views and the binding logic. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and the result is
 * cast to this type. The overloads without a component argument delegate to the deprecated ones
 * that take one, passing null as the component. Unlike the ViewBinding classes beside it, this
 * class does not look up views itself.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.PlayerView;

import com.galtatia.R;

public abstract class FragmentStoryDisplayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeStory;

  @NonNull
  public final ImageView fullscreenStory;

  @NonNull
  public final Group groupStoryControls;

  /**
   * next and previous are declared only as View, so callers get no widget-specific methods on
   * them.
   */
  @NonNull
  public final View next;

  @NonNull
  public final ImageView playPauseStory;

  @NonNull
  public final View previous;

  @NonNull
  public final DefaultTimeBar storiesProgressView;

  @NonNull
  public final TextView storiesTimer;

  @NonNull
  public final PlayerView storyDisplayVideo;

  @NonNull
  public final ProgressBar storyDisplayVideoProgress;

  @NonNull
  public final CardView videoStoryCard;

  @NonNull
  public final ImageView volumeOnOffStory;

  /**
   * The subclass passes the views it has already collected; _localFieldCount goes to
   * ViewDataBinding, which uses it for the observable fields it tracks.
   */
  protected FragmentStoryDisplayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeStory, ImageView fullscreenStory, Group groupStoryControls, View next,
      ImageView playPauseStory, View previous, DefaultTimeBar storiesProgressView,
      TextView storiesTimer, PlayerView storyDisplayVideo, ProgressBar storyDisplayVideoProgress,
      CardView videoStoryCard, ImageView volumeOnOffStory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeStory = closeStory;
    this.fullscreenStory = fullscreenStory;
    this.groupStoryControls = groupStoryControls;
    this.next = next;
    this.playPauseStory = playPauseStory;
    this.previous = previous;
    this.storiesProgressView = storiesProgressView;
    this.storiesTimer = storiesTimer;
    this.storyDisplayVideo = storyDisplayVideo;
    this.storyDisplayVideoProgress = storyDisplayVideoProgress;
    this.videoStoryCard = videoStoryCard;
    this.volumeOnOffStory = volumeOnOffStory;
  }

  @NonNull
  public static FragmentStoryDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    // Same as the deprecated four-argument form with a null component.
    return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  @Deprecated
  public static FragmentStoryDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates this layout into parent, attaching only when attachToParent is
    // true, and returns the binding made for the layout root.
    return ViewDataBinding.<FragmentStoryDisplayBinding>inflateInternal(inflater, R.layout.fragment_story_display, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentStoryDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentStoryDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Like the path above but with no parent and no attachment.
    return ViewDataBinding.<FragmentStoryDisplayBinding>inflateInternal(inflater, R.layout.fragment_story_display, null, false, component);
  }

  @NonNull
  public static FragmentStoryDisplayBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentStoryDisplayBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind resolves the binding for this layout id from the given root view; the
    // cast narrows the returned ViewDataBinding to this type.
    return (FragmentStoryDisplayBinding)bind(component, view, R.layout.fragment_story_display);
  }
}
