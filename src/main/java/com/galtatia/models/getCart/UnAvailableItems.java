/*
 * Read-only record with getters only. Alongside the id, type and message, it carries the flagged
 * item's customizations as a list of the same Customization type that the cart Item uses, so the
 * two can be compared.
 */
package com.galtatia.models.getCart;

import java.util.List;

/**
 * A cart item that can't be ordered as it is (cart_change_error.unavailable_items): id is the cart
 * item id, type says what is missing ("customization" ones can be reviewed), error_msg is shown.
 */
public class UnAvailableItems {

    private String id;
    private String type;
    private String error_msg;
    private List<Customization> customizations;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getError_msg() {
        return error_msg;
    }

    public List<Customization> getCustomizations() {
        return customizations;
    }
}
