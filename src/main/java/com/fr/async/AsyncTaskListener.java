/*
 * Receives an async request's result or no-connection message, keyed by request identifier.
 */
package com.fr.async;

public interface AsyncTaskListener {

	public void onTaskComplete(String result, final int requestIdentifier);
	public void noAvailableInternetConnection(String message, final int requestIdentifier);

}
