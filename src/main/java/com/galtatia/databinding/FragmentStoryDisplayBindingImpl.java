/*
 * Concrete data binding for fragment_story_display that declares no variables and observes no
 * fields, so its binding pass only clears a dirty flag. The public constructor lets mapBindings
 * collect views into a twelve-slot array, placing each at the index from the static id table, and
 * passes those slots to the parent constructor by type. It then clears a tag, tags the root and
 * schedules a first rebind. One long flag, read and written under synchronized(this), records
 * whether a rebind is pending.
 */
package com.galtatia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;

public class FragmentStoryDisplayBindingImpl extends FragmentStoryDisplayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is not in this table, and
        // the constructor reads it as the CardView videoStoryCard.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.storyDisplayVideo, 1);
        sViewsWithIds.put(R.id.storyDisplayVideoProgress, 2);
        sViewsWithIds.put(R.id.previous, 3);
        sViewsWithIds.put(R.id.next, 4);
        sViewsWithIds.put(R.id.close_story, 5);
        sViewsWithIds.put(R.id.volume_on_off_story, 6);
        sViewsWithIds.put(R.id.play_pause_story, 7);
        sViewsWithIds.put(R.id.fullscreen_story, 8);
        sViewsWithIds.put(R.id.storiesTimer, 9);
        sViewsWithIds.put(R.id.storiesProgressView, 10);
        sViewsWithIds.put(R.id.group_story_controls, 11);
    }

    public FragmentStoryDisplayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: slot 0 plus the eleven ids listed in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentStoryDisplayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast follows the table: close_story was put at 5, so bindings[5] becomes
        // closeStory, and storyDisplayVideo at 1 becomes the PlayerView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[3]
            , (androidx.media3.ui.DefaultTimeBar) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.media3.ui.PlayerView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[6]
            );
        // Clears the tag on videoStoryCard after mapBindings has placed it in slot 0.
        this.videoStoryCard.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so executeBindings runs once afterwards.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag bit used here; any nonzero value means a rebind is
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll and executeBindings write under, so a write
        // made by another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id and returns true without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The parent got a local field count of 0, so no observed field exists and a change never
     * marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag under the lock makes hasPendingBindings report false once this pass
        // has run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, so the flag is nonzero until executeBindings clears it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
