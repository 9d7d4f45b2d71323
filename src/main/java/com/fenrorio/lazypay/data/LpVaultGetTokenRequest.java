/*
 * Request body asking the vault to tokenize a card. It is serialized with "hint" and "card" keys
 * alongside whatever the LpRequest base contributes.
 */
package com.fenrorio.lazypay.data;

import com.google.gson.annotations.SerializedName;

public class LpVaultGetTokenRequest extends LpRequest {

	@SerializedName("hint")
	private LpVaultTokenHint lpVaultTokenHint;

	@SerializedName("card")
	private LpVaultCard card;

	public LpVaultCard getCard() {
		return card;
	}

	public LpVaultTokenHint getLpVaultTokenHint() {
		return lpVaultTokenHint;
	}

	public void setCard(LpVaultCard card) {
		this.card = card;
	}

	public void setLpVaultTokenHint(LpVaultTokenHint lpVaultTokenHint) {
		this.lpVaultTokenHint = lpVaultTokenHint;
	}

	/**
	 * Raw card details sent under "card" as expiry, holder and pan strings. No format checks are
	 * applied here.
	 */
	public static class LpVaultCard {
		@SerializedName("expiry")
		private String expiry;

		@SerializedName("holder")
		private String holder;

		@SerializedName("pan")
		private String pan;

		public  String getExpiry() {
			return expiry;
		}

		public  String getHolder() {
			return holder;
		}

		public  String getPan() {
			return pan;
		}

		public void setExpiry(String expiry) {
			this.expiry = expiry;
		}

		public void setHolder(String holder) {
			this.holder = holder;
		}

		public void setPan(String pan) {
			this.pan = pan;
		}
	}
}
