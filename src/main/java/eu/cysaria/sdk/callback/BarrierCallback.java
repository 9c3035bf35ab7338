/*
 * Joins several asynchronous calls into one result: create hands out one inner callback per call,
 * commit registers the final callback, and once the barrier is committed and every inner callback
 * has completed, the final callback fires once. Whichever of commit or the last completion sees
 * both conditions triggers it, outside the lock.
 */
package eu.cysaria.sdk.callback;

import java.util.ArrayList;
import java.util.List;

public class BarrierCallback {

	private boolean signaled = false;
	private boolean committed = false;
	private List<SingleCallback> callbacks = new ArrayList<SingleCallback>();
	private AsyncCallback<List<Object>> callback = null;

	@SuppressWarnings("unchecked")
	public synchronized AsyncCallback create() {
		if (committed) {
			throw new IllegalStateException("Barrier already committed.");
		}

		SingleCallback c = new SingleCallback();
		callbacks.add(c);

		return c;
	}

	public void commit(AsyncCallback<List<Object>> callback) {
		boolean signal;
		synchronized (this) {
			if (committed) {
				throw new IllegalStateException("Barrier already committed.");
			}

			this.callback = callback;
			committed = true;
			// With no inner callbacks created, isComplete is true and commit reports success with
			// an empty list at once.
			signal = isComplete();
		}
		if (signal) {
			signalCompletion();
		}
	}

	private boolean isComplete() {
		for (SingleCallback c : callbacks) {
			if (!c.complete) {
				return false;
			}
		}

		return true;
	}

	private void signalCompletion() {
		synchronized (this) {
			if (signaled) {
				return;
			}

			signaled = true;
		}

		// Results follow creation order; the first failed callback in that order is reported alone
		// through onFailure and the remaining results are dropped.
		List<Object> results = new ArrayList<Object>();

		for (SingleCallback single : callbacks) {
			if (single.failed) {
				callback.onFailure(single.throwable, single.message);
				return;
			} else {
				results.add(single.result);
			}
		}

		callback.onSuccess(results);
	}

	private class SingleCallback implements AsyncCallback {
		boolean complete = false;
		Object result;
		boolean failed = false;
		String message;
		Throwable throwable;

		@Override
		public void onFailure(Throwable t, String m) {
			boolean signal;
			synchronized (BarrierCallback.this) {
				complete = true;
				failed = true;
				message = m;
				throwable = t;

				signal = committed && isComplete();
			}
			if (signal) {
				signalCompletion();
			}
		}

		@Override
		public void onSuccess(Object result) {
			boolean signal;
			synchronized (BarrierCallback.this) {
				complete = true;
				failed = false;
				this.result = result;

				signal = committed && isComplete();
			}
			if (signal) {
				signalCompletion();
			}
		}
	}
}
