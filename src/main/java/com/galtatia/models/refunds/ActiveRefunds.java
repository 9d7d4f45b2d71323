/*
 * Carries a count of active refunds with response metadata. The count is a boxed Integer, so it is
 * null rather than zero when unset.
 */
package com.galtatia.models.refunds;

import com.galtatia.models.meta.Meta;

public class ActiveRefunds  {
	private Integer active_refunds;
	private Meta meta;

	public Integer getActive_refunds() {
		return active_refunds;
	}

	public void setActive_refunds(Integer active_refunds) {
		this.active_refunds = active_refunds;
	}

	public Meta getMeta() {
		return meta;
	}

	public void setMeta(Meta meta) {
		this.meta = meta;
	}
}
