/*
 * Pairs a CustomerOrder with a Meta; the fields are package-private, so same-package code can read
 * or write them without the accessors.
 */
package com.galtatia.models.order;

import com.galtatia.models.meta.Meta;

public class GetCustomerOrder {

    CustomerOrder order;
    Meta meta;

    public CustomerOrder getOrder() {
        return order;
    }

    public void setOrder(CustomerOrder order) {
        this.order = order;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
