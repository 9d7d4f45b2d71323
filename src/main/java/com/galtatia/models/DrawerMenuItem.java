/*
 * Represents a navigation drawer entry identified by a resource id, with factory methods that
 * build the home entry.
 */
package com.galtatia.models;

import android.view.View;

import com.galtatia.fragments.HomeFragment;

public class DrawerMenuItem {

    private int id;
    private String  title;

    public DrawerMenuItem() {
    }

    public DrawerMenuItem(int id) {
        this.id = id;
        this.title = this.title;
    }

    /**
     * Starts from HomeFragment's class name and, for the home id, only assigns that same value
     * again, so every id resolves to HomeFragment.
     */
    public String getLayoutClassName() {
        String className = HomeFragment.class.getName();

        if (id == com.galtatia.R.id.drawer_menu_item_home) {
            className = HomeFragment.class.getName();
        }

        return className;
    }

    public static DrawerMenuItem getHomeDrawerItem() {
        return new DrawerMenuItem(com.galtatia.R.id.drawer_menu_item_home);
    }

    public static DrawerMenuItem getDrawerItem(View view) {
        if (view == null) {
            return new DrawerMenuItem(com.galtatia.R.id.drawer_menu_item_home);
        }

        view.getId();
        return  null;
    }
}
