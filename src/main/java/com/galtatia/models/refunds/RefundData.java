/*
 * Holds one page of refunds together with metadata and mail information. next_page is a boxed
 * Integer and can be null, unlike the primitive next_page in PastOrderRequest, which defaults to
 * 0.
 */
package com.galtatia.models.refunds;

import com.galtatia.models.meta.Meta;

import java.util.List;

public class RefundData  {

	private Integer next_page;
	private List<Refund> refunds;
	private Meta meta;
	/**
	 * MailInfo is resolved from this same package, which is why no import is needed.
	 */
	private MailInfo mail_info;

	public List<Refund> getRefunds() {
		return refunds;
	}

	public void setRefunds(List<Refund> refunds) {
		this.refunds = refunds;
	}

	public Integer getNext_page() {
		return next_page;
	}

	public void setNext_page(Integer next_page) {
		this.next_page = next_page;
	}

	public MailInfo getMail_info() {
		return mail_info;
	}

	public void setMail_info(MailInfo mail_info) {
		this.mail_info = mail_info;
	}

	public Meta getMeta() {
		return meta;
	}

	public void setMeta(Meta meta) {
		this.meta = meta;
	}
}
