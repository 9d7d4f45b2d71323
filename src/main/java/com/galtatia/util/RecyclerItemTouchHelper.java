/*
 * Drives swipe and drag on cart-item and address lists by moving only each row's foreground view,
 * so the background behind it shows during a swipe. The listener's runtime type decides which
 * view-holder class is expected. With CartActivity, non-cart holders are ignored. With
 * CustomerAddressFragment, the holder is cast to the address adapter's ViewHolder. The selection,
 * draw and clear callbacks all resolve the foreground view the same way. Only cart rows are
 * forwarded to the listener on swipe.
 */
package com.galtatia.util;

import android.graphics.Canvas;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.activities.CartActivity;
import com.galtatia.adapters.AddressInsideOutsideRecycleAdapter;
import com.galtatia.adapters.ProductCartRecycleAdapter;
import com.galtatia.fragments.CustomerAddressFragment;

public class RecyclerItemTouchHelper extends ItemTouchHelper.SimpleCallback {
    private RecyclerItemTouchHelperListener listener;
    /**
     * Set only by the five-argument constructor. They default to false otherwise, which makes
     * onMove always return true.
     */
    private boolean isAddress, retainFirst;

    public RecyclerItemTouchHelper(int dragDirs, int swipeDirs, RecyclerItemTouchHelperListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    public RecyclerItemTouchHelper(int dragDirs, boolean isAddress, boolean retainFirst, int swipeDirs, RecyclerItemTouchHelperListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
        this.isAddress = isAddress;
        this.retainFirst = retainFirst;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // for addresses that retain the first position, only the first position reports a move
        return !isAddress || !retainFirst || viewHolder.getLayoutPosition() <= 0;
    }


    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }


    /**
     * ItemTouchHelper passes a null holder when a gesture ends, so the foreground is resolved only
     * for a real selection.
     */
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (viewHolder != null) {
            ViewGroup foregroundView = null;
            if (listener instanceof CartActivity) {

                if (!(viewHolder instanceof ProductCartRecycleAdapter.CartProductViewHolder))
                    return;

                foregroundView = ((ProductCartRecycleAdapter.CartProductViewHolder) viewHolder).viewForeground;
            } else if (listener instanceof CustomerAddressFragment) {
                foregroundView = ((AddressInsideOutsideRecycleAdapter.ViewHolder) viewHolder).viewForeground;
            }
            // With a listener of any other type, foregroundView stays null when it reaches the
            // default UI util.
            getDefaultUIUtil().onSelected(foregroundView);
        }
    }

    /**
     * Draws over the list using the same foreground-view selection as onChildDraw.
     */
    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        ViewGroup foregroundView = null;
        if (listener instanceof CartActivity) {
            if (!(viewHolder instanceof ProductCartRecycleAdapter.CartProductViewHolder))
                return;

            foregroundView = ((ProductCartRecycleAdapter.CartProductViewHolder) viewHolder).viewForeground;

        } else if (listener instanceof CustomerAddressFragment) {
            foregroundView = ((AddressInsideOutsideRecycleAdapter.ViewHolder) viewHolder).viewForeground;
        }
        getDefaultUIUtil().onDrawOver(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Called once a swipe or drag finishes, to reset the translated foreground view.
     */
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        ViewGroup foregroundView = null;

        if (listener instanceof CartActivity) {
            if (!(viewHolder instanceof ProductCartRecycleAdapter.CartProductViewHolder))
                return;

            foregroundView = ((ProductCartRecycleAdapter.CartProductViewHolder) viewHolder).viewForeground;

        } else if (listener instanceof CustomerAddressFragment) {
            foregroundView = ((AddressInsideOutsideRecycleAdapter.ViewHolder) viewHolder).viewForeground;
        }
        getDefaultUIUtil().clearView(foregroundView);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        ViewGroup foregroundView = null;
        if (listener instanceof CartActivity) {

            if (!(viewHolder instanceof ProductCartRecycleAdapter.CartProductViewHolder))
                return;

            foregroundView = ((ProductCartRecycleAdapter.CartProductViewHolder) viewHolder).viewForeground;

        } else if (listener instanceof CustomerAddressFragment) {
            foregroundView = ((AddressInsideOutsideRecycleAdapter.ViewHolder) viewHolder).viewForeground;
        }
        getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Only cart product rows reach the listener, so address rows never report a swipe here.
        // The adapter position is passed, not the layout position.
        if (viewHolder instanceof ProductCartRecycleAdapter.CartProductViewHolder) {
            listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
        }
    }

    /**
     * Receives a swiped row, the swipe direction and the row's adapter position.
     */
    public interface RecyclerItemTouchHelperListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }
}
