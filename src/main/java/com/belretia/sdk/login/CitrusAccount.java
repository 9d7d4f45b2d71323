/*
 * Holds one account's user, its limited- and full-scope tokens, and an optional device token.
 * accountId is fixed from the user's uuid at construction, while getUuid reads the user's current
 * uuid.
 */
package com.belretia.sdk.login;

import com.belretia.sdk.CitrusUser;
import com.belretia.sdk.classes.AccessToken;
import com.belretia.sdk.login.magiclogin.DeviceToken;

public class CitrusAccount {

	private String deviceId;
	private AccessToken limitedScopeToken;
	private AccessToken fullScopeToken;
	private String accountId;
	private CitrusUser citrusUser;
	private DeviceToken deviceToken;

	public CitrusAccount(CitrusUser citrusUser, AccessToken limitedScopeToken, AccessToken fullScopeToken) {
		this.citrusUser = citrusUser;
		this.limitedScopeToken = limitedScopeToken;
		this.fullScopeToken = fullScopeToken;
		// citrusUser must be non-null here.
		this.accountId = citrusUser.getUuid();
	}

	public CitrusAccount(CitrusUser citrusUser, AccessToken limitedScopeToken, AccessToken fullScopeToken,
	                     DeviceToken deviceToken) {
		this(citrusUser, limitedScopeToken, fullScopeToken);
		this.deviceToken = deviceToken;
		// A null device token gives an empty deviceId, whereas the three-argument constructor
		// leaves deviceId null.
		this.deviceId = deviceToken != null ? deviceToken.getDeviceIdentifier() : "";
	}

	public String getAccountId() {
		return accountId;
	}

	public CitrusUser getCitrusUser() {
		return citrusUser;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public DeviceToken getDeviceToken() {
		return deviceToken;
	}

	public AccessToken getFullScopeToken() {
		return fullScopeToken;
	}

	public AccessToken getLimitedScopeToken() {
		return limitedScopeToken;
	}

	public String getUuid() {
		return citrusUser != null ? citrusUser.getUuid() : null;
	}

	/**
	 * Package-private, so only login code can replace the limited-scope token.
	 */
	void setLimitedScopeToken(AccessToken limitedScopeToken) {
		this.limitedScopeToken = limitedScopeToken;
	}
}
