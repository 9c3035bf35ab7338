package eu.cysaria.sdk.callback;

/**
 * The AsyncCallback interface defines the possible notifications returned by
 * the application to the client.
 */
public interface AsyncCallback<T> {
	/**
	 * Notifies the client of an application-level failure executing the
	 * RPC.
	 * 
	 * @param t the failure
	 * @param errMsg error message
	 */
	void onFailure(Throwable t, String errMsg);
	
	/**
	 * Notifies the client that the RPC has completed successfully.
	 * 
	 * @param result the result of the RPC
	 */
	void onSuccess(T result);
}
