/*
 * Declares a callback that adjusts an item view for its scroll position.
 */
package com.galtatia.passviewpager.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {

    void transformItem(View item, float position);
}
