/*
 * Blocks a thread until an asynchronous result arrives: onSuccess or onFailure records the outcome
 * under the object's lock and notifies, and waitForResult waits until complete is set, then
 * returns the result or throws.
 */
package eu.cysaria.sdk.callback;

@Deprecated
public class SyncCallback<T> implements AsyncCallback<T> {

	private String message;
	private Throwable throwable;
	private T result;
	private boolean failure = false;
	private boolean complete = false;

	/* (non-Javadoc)
	 * @see eu.cysaria.sdk.callback.AsyncCallback#onFailure(java.lang.Throwable, java.lang.String)
	 */
	@Override
	public synchronized void onFailure(Throwable t, String m) {
		this.failure = true;
		this.complete = true;
		this.throwable = t;
		this.message = m;

		notify();
	}

	/* (non-Javadoc)
	 * @see eu.cysaria.sdk.callback.AsyncCallback#onSuccess(java.lang.Object)
	 */
	@Override
	public synchronized void onSuccess(T result) {
		this.failure = false;
		this.complete = true;
		this.result = result;

		notify();
	}

	public synchronized T waitForResult() {
		while (!complete) {
			try {
				wait();
			} catch (InterruptedException e) {
				// Interruption surfaces as an unchecked exception with the InterruptedException as
				// cause.
				RuntimeException re = new RuntimeException("Thread got interrupted.");
				re.initCause(e);
				throw re;
			}
		}

		// RuntimeExceptions are rethrown unchanged; any other throwable, null included, is wrapped
		// in a RuntimeException carrying the error message.
		if (failure) {
			if (this.throwable instanceof RuntimeException) {
				throw (RuntimeException)this.throwable;
			}
			else {
				RuntimeException re = new RuntimeException(this.message);
				re.initCause(this.throwable);
				throw re;
			}
		}

		return result;
	}
}
