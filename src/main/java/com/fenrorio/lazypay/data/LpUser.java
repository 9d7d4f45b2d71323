/*
 * Carries the payer's name, contact data and address. It can be built empty or copied field by
 * field from a CitrusUser.
 */
package com.fenrorio.lazypay.data;

import com.belretia.sdk.CitrusUser;

public class LpUser {

	private String firstName;
	private String lastName;
	private LpUserAddress userAddress;
	private LpUserContactData userContactData;

	public LpUser() {
	}

	/**
	 * A null citrusUser leaves every field null. Otherwise contact data is always created, even if
	 * the email and mobile are null. An address object is attached only when the CitrusUser has
	 * one.
	 */
	public LpUser(final CitrusUser citrusUser) {

		this();

		if (citrusUser == null)
			return;

		this.setFirstName(citrusUser.getFirstName());
		this.setLastName(citrusUser.getLastName());

		final LpUserContactData userContactData = new LpUserContactData();
		userContactData.setEmailId(citrusUser.getEmailId());
		userContactData.setMobileNo(citrusUser.getMobileNo());
		this.setUserContactData(userContactData);

		final CitrusUser.Address address = citrusUser.getAddress();
		if (address == null)
			return;

		final LpUserAddress userAddress = new LpUserAddress();
		userAddress.setStreet1(address.getStreet1());
		userAddress.setStreet2(address.getStreet2());
		userAddress.setCity(address.getCity());
		userAddress.setState(address.getState());
		userAddress.setCountry(address.getCountry());
		userAddress.setZip(address.getZip());

		this.setUserAddress(userAddress);
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public LpUserAddress getUserAddress() {
		return userAddress;
	}

	public LpUserContactData getUserContactData() {
		return userContactData;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setUserAddress(LpUserAddress userAddress) {
		this.userAddress = userAddress;
	}

	public void setUserContactData(LpUserContactData userContactData) {
		this.userContactData = userContactData;
	}

}
