/*
 * Callback contract through which a drawer reports the chosen menu item.
 */
package com.galtatia.interfaces;

import com.galtatia.models.DrawerMenuItem;

public interface OnSlidingDrawerItemSelectedListener {

    void OnItemSelected(DrawerMenuItem item);
}
