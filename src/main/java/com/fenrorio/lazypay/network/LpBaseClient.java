/*
 * Base for LazyPay clients. It sets up a Gson instance and the shared ApiExecutor, and translates
 * the SDK Environment into the matching LpEnvironment for subclasses.
 */
package com.fenrorio.lazypay.network;

import android.content.Context;

import com.belretia.sdk.Environment;
import com.belretia.sdk.network.BaseClient;
import com.belretia.sdk.network.request.ApiExecutor;
import com.fenrorio.lazypay.common.LpEnvironment;
import com.google.gson.Gson;

public abstract class LpBaseClient extends BaseClient {

	/**
	 * Not final, so subclasses such as LpClient can replace it with a customised instance.
	 */
	protected Gson gson;
	protected final LpEnvironment lpEnvironment;
	protected final ApiExecutor executor;

	protected LpBaseClient(Context context, Environment environment) {

		super(context, environment);

		gson = new Gson();

		executor = ApiExecutor.getInstance(mContext);

		// Sandbox is the starting value, so an Environment constant outside these three cases
		// falls back to it.
		LpEnvironment selectedEnvironment = LpEnvironment.SANDBOX;

		switch (environment) {
			case SANDBOX:
				selectedEnvironment = LpEnvironment.SANDBOX;
				break;
			case PRODUCTION:
				selectedEnvironment = LpEnvironment.PRODUCTION;
				break;
			case NONE:
				selectedEnvironment = LpEnvironment.NONE;
				break;
		}

		lpEnvironment = selectedEnvironment;
	}

	/**
	 * Returns null here. LpClient overrides it to return the LazyPay URL of the selected
	 * environment.
	 */
	@Override
	public String getBaseUrl() {
		return null;
	}
}
