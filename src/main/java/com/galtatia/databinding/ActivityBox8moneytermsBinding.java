/*
 * Holds typed references to the views of the activity_box8moneyterms layout, whose root is a
 * RelativeLayout. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up each required child by id in a fixed order and binds the two included layouts through
 * their own binding classes. Only after every lookup succeeds does it build the instance through
 * the private constructor. All fields are final and set once, so a caller either gets a fully
 * populated binding or an exception, never a partial one.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class ActivityBox8moneytermsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final LinearLayout linearTransaction;

  @NonNull
  public final LinearLayout linearTransactionDetails;

  @NonNull
  public final RecyclerView listTransactions;

  @NonNull
  public final RelativeLayout relativeProgressFooter;

  @NonNull
  public final LinearLayout rlNoTransaction;

  @NonNull
  public final TextView textBox8Amount;

  @NonNull
  public final ToolbarFragmentHomeBinding toolBar;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final WebView webview1;

  private ActivityBox8moneytermsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBack, @NonNull NonetworkBinding layoutNonetwork,
      @NonNull LinearLayout linearTransaction, @NonNull LinearLayout linearTransactionDetails,
      @NonNull RecyclerView listTransactions, @NonNull RelativeLayout relativeProgressFooter,
      @NonNull LinearLayout rlNoTransaction, @NonNull TextView textBox8Amount,
      @NonNull ToolbarFragmentHomeBinding toolBar, @NonNull TextView txt1,
      @NonNull WebView webview1) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.layoutNonetwork = layoutNonetwork;
    this.linearTransaction = linearTransaction;
    this.linearTransactionDetails = linearTransactionDetails;
    this.listTransactions = listTransactions;
    this.relativeProgressFooter = relativeProgressFooter;
    this.rlNoTransaction = rlNoTransaction;
    this.textBox8Amount = textBox8Amount;
    this.toolBar = toolBar;
    this.txt1 = txt1;
    this.webview1 = webview1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBox8moneytermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view is left detached and the root's layout_ attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBox8moneytermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the parent only supplies layout
    // params; the view is added by hand below, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_box8moneyterms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBox8moneytermsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.img_back;
      // findChildViewById searches the descendants of rootView. The checks run in this order, so
      // when several views are absent only the first one's id is reported.
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layout_nonetwork;
      View layoutNonetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      // Binding the include at this point means that a missing view inside it throws from
      // NonetworkBinding.bind before the remaining ids here are checked.
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.linear_transaction;
      LinearLayout linearTransaction = ViewBindings.findChildViewById(rootView, id);
      if (linearTransaction == null) {
        break missingId;
      }

      id = R.id.linear_transaction_details;
      LinearLayout linearTransactionDetails = ViewBindings.findChildViewById(rootView, id);
      if (linearTransactionDetails == null) {
        break missingId;
      }

      id = R.id.list_transactions;
      RecyclerView listTransactions = ViewBindings.findChildViewById(rootView, id);
      if (listTransactions == null) {
        break missingId;
      }

      id = R.id.relative_progress_footer;
      RelativeLayout relativeProgressFooter = ViewBindings.findChildViewById(rootView, id);
      if (relativeProgressFooter == null) {
        break missingId;
      }

      id = R.id.rl_no_transaction;
      LinearLayout rlNoTransaction = ViewBindings.findChildViewById(rootView, id);
      if (rlNoTransaction == null) {
        break missingId;
      }

      id = R.id.text_box8_amount;
      TextView textBox8Amount = ViewBindings.findChildViewById(rootView, id);
      if (textBox8Amount == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarFragmentHomeBinding binding_toolBar = ToolbarFragmentHomeBinding.bind(toolBar);

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.webview1;
      WebView webview1 = ViewBindings.findChildViewById(rootView, id);
      if (webview1 == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the cast relies on the layout's root being
      // a RelativeLayout.
      return new ActivityBox8moneytermsBinding((RelativeLayout) rootView, imgBack,
          binding_layoutNonetwork, linearTransaction, linearTransactionDetails, listTransactions,
          relativeProgressFooter, rlNoTransaction, textBox8Amount, binding_toolBar, txt1, webview1);
    }
    // id still holds the id whose lookup failed. getResourceName turns it into package:id/name
    // form, so a missing img_back is reported with a name ending in id/img_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
