/*
 * Process-wide client for the LazyPay payment calls. Each public call checks its inputs and
 * serializes the request with a Gson that routes every LpRequest through LpRequestAdapter. It
 * builds an ApiRequest from the matching LpApis entry with the bearer token, and hands it to the
 * shared executor. Input problems never throw. They are reported through sendError on the caller's
 * callback with a FAILED CitrusError. executeApi is a single entry point that runs the base
 * validate() first and then dispatches on the API enum.
 */
package com.fenrorio.lazypay.network;

import android.content.Context;
import android.text.TextUtils;

import com.belretia.sdk.Callback;
import com.belretia.sdk.Environment;
import com.belretia.sdk.network.request.ApiRequest;
import com.belretia.sdk.network.request.RequestBody;
import com.belretia.sdk.network.request.RequestBodyType;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.CitrusResponse;
import com.fenrorio.lazypay.data.LpCancelRequest;
import com.fenrorio.lazypay.data.LpEligibilityRequest;
import com.fenrorio.lazypay.data.LpEligibilityResponse;
import com.fenrorio.lazypay.data.LpInitiatePayRequest;
import com.fenrorio.lazypay.data.LpInitiatePayResponse;
import com.fenrorio.lazypay.data.LpOtpRetryRequest;
import com.fenrorio.lazypay.data.LpOtpRetryResponse;
import com.fenrorio.lazypay.data.LpPayApiRequest;
import com.fenrorio.lazypay.data.LpPayApiResponse;
import com.fenrorio.lazypay.data.LpRequest;
import com.fenrorio.lazypay.data.LpRequestAdapter;
import com.google.gson.GsonBuilder;

import java.util.Map;

public class LpClient extends LpBaseClient {

	private static final String TAG = "LpClient";

	/**
	 * Cleared by both deleteInstance and destroy, after which the next getInstance call builds a
	 * fresh client.
	 */
	private static LpClient instance;

	private final Context context;

	public enum API {
		ELIGIBILITY,
		INITIATE_PAY,
		OTP_RETRY,
		PAY,
		CANCEL_TRANSACTION
	}

	/**
	 * Replaces the plain Gson created by the base constructor, so every LpRequest subclass is
	 * serialized by LpRequestAdapter.
	 */
	private LpClient(Context context, Environment environment) {
		super(context, environment);
		this.context = context;
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.registerTypeHierarchyAdapter(LpRequest.class,
				new LpRequestAdapter());
		gson = gsonBuilder.create();
	}

	public static void deleteInstance() {
		instance = null;
	}

	private ApiRequest getEligibilityCheckApi(String userToken,
											  String postDataString) {
		RequestBody requestBody = new RequestBody(RequestBodyType.JSON,
				postDataString);

		return new ApiRequest.Builder(LpApis.LAZYPAY_ELIGILITY_CHECK)
				.authorizationToken(userToken).requestBody(requestBody).build();
	}

	private ApiRequest getInitiatePayApi(String userToken,
										 Map<String, String> actionHeaders, String postDataString) {
		RequestBody requestBody = new RequestBody(RequestBodyType.JSON,
				postDataString);

		ApiRequest.Builder apiRequestBuilder = new ApiRequest.Builder(
				LpApis.LAZYPAY_INITIATE_PAY);
		apiRequestBuilder.headers(actionHeaders);
		apiRequestBuilder.authorizationToken(userToken);

		return apiRequestBuilder.requestBody(requestBody).build();
	}

	/**
	 * Double-checked creation. While an instance exists, the context and environment of later
	 * calls are ignored, so switching environment requires deleteInstance or destroy first.
	 */
	public static LpClient getInstance(Context context, Environment environment) {
		if (instance == null) {
			synchronized (LpClient.class) {
				if (instance == null)
					instance = new LpClient(context, environment);
			}
		}
		return instance;
	}

	/**
	 * Shared by lpPay and lpCancel. lpCancel passes null headers.
	 */
	private ApiRequest getLpPayApi(String userToken,
								   Map<String, String> actionHeaders, String postDataString) {
		RequestBody requestBody = new RequestBody(RequestBodyType.JSON,
				postDataString);

		return new ApiRequest.Builder(LpApis.LAZYPAY_PAY)
				.headers(actionHeaders).authorizationToken(userToken)
				.requestBody(requestBody).build();
	}

	private ApiRequest getRetryOtpApi(String userToken, String postDataString) {
		RequestBody requestBody = new RequestBody(RequestBodyType.JSON,
				postDataString);

		return new ApiRequest.Builder(LpApis.LAZYPAY_RETRY_OPT)
				.authorizationToken(userToken).requestBody(requestBody).build();
	}

	/**
	 * An empty or null token short-circuits to an error callback, and no request is sent.
	 */
	public void checkEligibility(String userToken, LpEligibilityRequest request,
								 Callback<LpEligibilityResponse> callback) {
		if (!TextUtils.isEmpty(userToken)) {
			String postDataString = gson.toJson(request,
					LpEligibilityRequest.class);
			ApiRequest apiRequest = getEligibilityCheckApi(userToken,
					postDataString);
			executor.executeCustomObjectApi(this, apiRequest, callback);
		} else {
			final CitrusError citrusError = new CitrusError("Invalid User Token",
					CitrusResponse.Status.FAILED);
			sendError(callback, citrusError);
		}
	}

	@Override
	public void destroy() {
		instance = null;
	}

	/**
	 * Input failures are reported through the callback. A false validate() gives "Invalid
	 * Parameters for API", and an IllegalArgumentException gives its own message. The request must
	 * be the LpRequest subclass matching api, because each branch casts it. The raw callback is
	 * passed on to the typed methods unchecked.
	 */
	public void executeApi(final API api, String userToken,
						   Map<String, String> actionHeaders, LpRequest request,
						   @SuppressWarnings("rawtypes") final Callback callback) {

		try {
			if (!validate()) {
				final CitrusError citrusError = new CitrusError("Invalid Parameters for API",
						CitrusResponse.Status.FAILED);
				sendError(callback, citrusError);
				return;
			}
		} catch (IllegalArgumentException e) {
			final CitrusError citrusError = new CitrusError(e.getMessage(), CitrusResponse.Status.FAILED);
			sendError(callback, citrusError);
			return;
		}
		// An api value with no case does nothing, so the callback is never invoked.
		switch (api) {
			case ELIGIBILITY:
				checkEligibility(userToken, (LpEligibilityRequest) request,
						callback);
				break;
			case INITIATE_PAY:
				initiatePayment(userToken, actionHeaders,
						(LpInitiatePayRequest) request, callback);
				break;
			case OTP_RETRY:
				retryOTP(userToken, (LpOtpRetryRequest) request, callback);
				break;
			case PAY:
				lpPay(userToken, actionHeaders,
						(LpPayApiRequest) request, callback);
				break;
			case CANCEL_TRANSACTION:
				lpCancel(userToken, (LpCancelRequest) request, callback);
				break;
			default:
				break;
		}
	}

	/**
	 * Resolved from the environment chosen in the base constructor.
	 */
	@Override
	public String getBaseUrl() {
		return this.lpEnvironment.getLazyPayUrl();
	}

	public void initiatePayment(String userToken,
								Map<String, String> actionHeaders, LpInitiatePayRequest request,
								Callback<LpInitiatePayResponse> callback) {
		if (TextUtils.isEmpty(userToken)) {
			final CitrusError citrusError = new CitrusError("Invalid User Token",
					CitrusResponse.Status.FAILED);
			sendError(callback, citrusError);

		} else {
			// Only initiatePayment requires the signature header. Null headers and a missing or
			// empty signature both give "Invalid Signature header".
			final String signatureHeader =
					actionHeaders != null ? actionHeaders.get(LpRequest.KEY_SIGNATGURE_HEADER) : null;

			if (TextUtils.isEmpty(signatureHeader)) {
				final CitrusError citrusError = new CitrusError("Invalid Signature header",
						CitrusResponse.Status.FAILED);
				sendError(callback, citrusError);
			} else {
				String postDataString = gson.toJson(request, LpInitiatePayRequest.class);
				ApiRequest apiRequest = getInitiatePayApi(userToken, actionHeaders, postDataString);
				executor.executeCustomObjectApi(this, apiRequest, callback);
			}
		}
	}

	/**
	 * Serializes an LpCancelRequest but posts it to the pay endpoint, without action headers.
	 */
	public void lpCancel(String userToken, LpCancelRequest request,
						 Callback<LpPayApiResponse> callback) {
		if (TextUtils.isEmpty(userToken)) {
			final CitrusError citrusError = new CitrusError("Invalid User Token",
					CitrusResponse.Status.FAILED);
			sendError(callback, citrusError);
		} else {
			final String postDataString = gson.toJson(request,
					LpCancelRequest.class);
			ApiRequest apiRequest = getLpPayApi(userToken, null, postDataString);
			executor.executeCustomObjectApi(this, apiRequest, callback);
		}
	}

	public void lpPay(String userToken, Map<String, String> actionHeaders,
					  LpPayApiRequest request, Callback<LpPayApiResponse> callback) {
		if (TextUtils.isEmpty(userToken)) {
			final CitrusError citrusError = new CitrusError("Invalid User Token",
					CitrusResponse.Status.FAILED);
			sendError(callback, citrusError);
		} else {
			final String postDataString = gson.toJson(request,
					LpPayApiRequest.class);
			ApiRequest apiRequest = getLpPayApi(userToken, actionHeaders, postDataString);
			executor.executeCustomObjectApi(this, apiRequest, callback);
		}
	}

	/**
	 * request must be non-null, because its transaction reference is read directly. An empty
	 * reference gives "Invalid Parameters for API" before any network call.
	 */
	public void retryOTP(String userToken, LpOtpRetryRequest request,
						 Callback<LpOtpRetryResponse> callback) {
		if (TextUtils.isEmpty(userToken)) {
			final CitrusError citrusError = new CitrusError("Invalid User Token",
					CitrusResponse.Status.FAILED);
			sendError(callback, citrusError);

		} else if (TextUtils.isEmpty(request.getTxnRefNo())) {
			final CitrusError citrusError = new CitrusError("Invalid Parameters for API",
					CitrusResponse.Status.FAILED);
			sendError(callback, citrusError);
		} else {
			final String postDataString = gson.toJson(request,
					LpOtpRetryRequest.class);
			ApiRequest apiRequest = getRetryOtpApi(userToken, postDataString);
			executor.executeCustomObjectApi(this, apiRequest, callback);
		}
	}
}
