/*
 * Concrete sign-in binding. The constructor asks mapBindings to place the root and thirteen
 * identified views into a fourteen-slot array, turns slot 1 into a nested banner binding, and
 * passes the rest to the base constructor in its field-name order. The layout has no variables or
 * expressions, so the dirty flag only records that a rebind was requested. executeBindings clears
 * that flag without touching any view.
 */
package com.galtatia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;

public class FragmentSignInBindingImpl extends FragmentSignInBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are indices into the bindings array. Slot 0 is kept for the root, so the
        // thirteen ids fill slots 1 to 13 and mapBindings is asked for 14.
        sViewsWithIds.put(R.id.banner_screen_layout, 1);
        sViewsWithIds.put(R.id.top_guideline, 2);
        sViewsWithIds.put(R.id.text_top_anchor, 3);
        sViewsWithIds.put(R.id.bg_login, 4);
        sViewsWithIds.put(R.id.edit_phone_number, 5);
        sViewsWithIds.put(R.id.button_continue, 6);
        sViewsWithIds.put(R.id.login_truecaller, 7);
        sViewsWithIds.put(R.id.tv_sign_in_with_truecaller, 8);
        sViewsWithIds.put(R.id.iv_truecaller, 9);
        sViewsWithIds.put(R.id.login_google, 10);
        sViewsWithIds.put(R.id.tv_sign_in_with_google, 11);
        sViewsWithIds.put(R.id.iv_google, 12);
        sViewsWithIds.put(R.id.terms_and_conditions, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSignInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments map slots to base fields by position. For example, edit_phone_number sits in
        // slot 5 and is the fourth view argument, matching editPhoneNumber. The banner slot is
        // null-checked and yields null instead of calling bind when it is empty.
        super(bindingComponent, root, 0
            , (bindings[1] != null) ? com.galtatia.databinding.LayoutBannerBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Button) bindings[6]
            , (com.galtatia.views.CustomEditText) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.galtatia.util.CustomTextView) bindings[13]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (com.galtatia.util.CustomTextView) bindings[11]
            , (com.galtatia.util.CustomTextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for every variable id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this reset, hasPendingBindings returns false until the next invalidateAll sets
            // the flag again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
