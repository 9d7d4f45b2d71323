/*
 * Holds the gateway response code, reason and status text that Gson reads from the metaData tag.
 */
package com.fenrorio.lazypay.data;

import com.google.gson.annotations.SerializedName;

/**
 * Data class for metaData tag in response from LazyPay
 */

public class LpResponseMetaData {
	@SerializedName("pgResponseCode")
	private String pgResponseCode;

	@SerializedName("reason")
	private String reason;

	@SerializedName("status")
	private String status;

	public  String getPgResponseCode() {
		return pgResponseCode;
	}

	public  String getReason() {
		return reason;
	}

	public  String getStatus() {
		return status;
	}

	/**
	 * Case-insensitive match against "true". "TRUE" or "true" gives true, while null, "false" or
	 * "1" gives false.
	 */
	public  boolean getStatusAsBoolean() {
		String status = getStatus();
		return (status != null && status.equalsIgnoreCase(Boolean.TRUE.toString()));
	}

	public void setPgResponseCode(String pgResponseCode) {
		this.pgResponseCode = pgResponseCode;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
