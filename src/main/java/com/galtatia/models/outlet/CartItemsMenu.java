/*
 * Wraps a list of Outlet objects in one field, null until setMenus stores the caller's list.
 */
package com.galtatia.models.outlet;

import java.util.List;

public class CartItemsMenu {
    private List<Outlet> menus;

    public List<Outlet> getMenus() {
        return menus;
    }

    public void setMenus(List<Outlet> menus) {
        this.menus = menus;
    }
}
