/*
 * Pairs one CustomerOrder with a multiple flag; the flag is false and the order null until their
 * setters are called.
 */
package com.galtatia.models.order;

public class RunningOrders {

    private boolean multiple;
    private CustomerOrder order;

    public boolean isMultiple() {
        return multiple;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    public CustomerOrder getOrder() {
        return order;
    }

    public void setOrder(CustomerOrder order) {
        this.order = order;
    }
}
