/*
 * Maps an error body from the payment service with Gson and turns it into one user-facing message.
 * The static helpers run in a chain. A CitrusError's JSON error data is parsed by
 * getLpResponseError. The parsed object is reduced to text by getErrorMessage(LpResponseError),
 * which takes the first non-empty field. When that yields nothing, the CitrusError's own message
 * is used, and then the literal "Transaction failed". hasError offers a separate check on whether
 * a parsed body carries any error field.
 */
package com.fenrorio.lazypay.data;

import android.text.TextUtils;

import com.belretia.sdk.response.CitrusError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class LpResponseError implements LpResponse {

	@SerializedName("message")
	private String message;

	@SerializedName("error")
	private String error;

	@SerializedName("timestamp")
	private String timeStamp;

	@SerializedName("error_description")
	private String errorDescription;

	@SerializedName("errorCode")
	private String errorCode;

	@SerializedName("path")
	private String path;

	@SerializedName("status")
	private int status;

	/**
	 * Returns null only when error is null. For example, error data {"error_description":"Card
	 * blocked"} gives "Card blocked". Error data with no usable field and an empty CitrusError
	 * message gives "Transaction failed".
	 */
	public static String getErrorMessage(CitrusError error) {
		String errorMessage = null;

		if (error != null) {
			JSONObject errorJson = error.getErrorData();
			if (errorJson != null)
				errorMessage = getErrorMessage(getLpResponseError(errorJson));
			if (TextUtils.isEmpty(errorMessage)) {
				errorMessage = error.getMessage();

				if (TextUtils.isEmpty(errorMessage))
					errorMessage = "Transaction failed";
			}
		}

		return errorMessage;
	}

	/**
	 * Unlike the one-argument form, a null error discards the caller's default and yields
	 * "Transaction failed". A non-null error with no text keeps the caller's default, and an empty
	 * default is again replaced by "Transaction failed".
	 */
	public static String getErrorMessage(CitrusError error, String defaultErrorMessage) {
		String errorMessage = null;
		if (error != null) {
			JSONObject errorJson = error.getErrorData();
			if (errorJson != null)
				errorMessage = getErrorMessage(getLpResponseError(errorJson));
			if (TextUtils.isEmpty(errorMessage))
				errorMessage = error.getMessage();
			if (!TextUtils.isEmpty(errorMessage))
				defaultErrorMessage = errorMessage;
		} else
			defaultErrorMessage = errorMessage;

		if (TextUtils.isEmpty(defaultErrorMessage))
			defaultErrorMessage = "Transaction failed";

		return defaultErrorMessage;
	}

	/**
	 * Priority is message, then error_description, then error, then errorCode. For example, only
	 * errorCode "E42" set gives "Error Code: E42". Returns null when all four are empty or error
	 * is null.
	 */
	public static String getErrorMessage(LpResponseError error) {
		String errorMessage = null;

		if (error != null) {
			if (!TextUtils.isEmpty(error.getMessage()))
				errorMessage = error.getMessage();
			else if (!TextUtils.isEmpty(error.getErrorDescription()))
				errorMessage = error.getErrorDescription();
			else if (!TextUtils.isEmpty(error.getError()))
				errorMessage = error.getError();
			else if (!TextUtils.isEmpty(error.getErrorCode()))
				errorMessage = "Error Code: " + error.getErrorCode();

		}

		return errorMessage;
	}

	/**
	 * errorJson must be non-null, since toString() is called on it. Malformed JSON is logged and
	 * yields null rather than an exception.
	 */
	public static LpResponseError getLpResponseError(JSONObject errorJson) {
		Gson gson = new Gson();
		LpResponseError error = null;

		try {
			error = gson.fromJson(errorJson.toString(),
					LpResponseError.class);
		} catch (JsonSyntaxException e) {
			error = null;
			e.printStackTrace();
		}

		return error;
	}

	/**
	 * A null object counts as an error. Fields are tested for null, not emptiness, so an empty
	 * string still counts. Status and path are not consulted.
	 */
	public static boolean hasError(LpResponseError error) {
		return (error == null || (error.getError() != null
				|| error.getErrorDescription() != null
				|| error.getErrorCode() != null
				|| error.getMessage() != null));
	}

	public String getError() {
		return error;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	public String getMessage() {
		return message;
	}

	public String getPath() {
		return path;
	}

	public int getStatus() {
		return status;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}
}
