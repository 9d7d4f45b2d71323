/*
 * Builds the banner binding from an inflated root. mapBindings fills a three-slot array, with the
 * two id'ed children placed in slots 1 and 2 through sViewsWithIds, and the constructor hands
 * those slots to the base class as typed views. The layout has no variables or observed fields, so
 * the rebind cycle only sets and clears mDirtyFlags. invalidateAll sets it and requests a rebind;
 * executeBindings clears it.
 */
package com.galtatia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public class CctBannerBindingImpl extends CctBannerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array; mapBindings gets a size of 3, one more than the
   * highest slot, 2.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.drawee_view, 1);
    sViewsWithIds.put(R.id.banner_name, 2);
  }

  /**
   * Starts with every bit set, so a binding counts as pending before its first pass; invalidateAll
   * narrows it to 1.
   */
  private long mDirtyFlags = -1L;

  public CctBannerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private CctBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CustomTextView) bindings[2]
        , (SimpleDraweeView) bindings[1]
        , (LinearLayout) bindings[0]
        );
    // Slot 0 is not in the id table and becomes scrollingAnnouncementView; its tag is cleared once
    // mapping is done, and setRootTag then records this binding on the root.
    this.scrollingAnnouncementView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Synchronized because hasPendingBindings and executeBindings read and clear the same flag.
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the flag, so hasPendingBindings reports false until the next invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
