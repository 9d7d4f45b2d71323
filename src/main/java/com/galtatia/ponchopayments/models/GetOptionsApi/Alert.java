/*
 * Holds a remark string and an active flag; both start as null, so getActive may return null and
 * must be checked before unboxing.
 */
package com.galtatia.ponchopayments.models.GetOptionsApi;

public class Alert {

    private String remark;
    private Boolean active;

    public Boolean getActive() {
        return active;
    }

    public String getRemark() {
        return remark;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
