/*
 * Checks the SDK's callback helpers. BarrierCallback hands out child callbacks with create and
 * reports once, to the callback given to commit, after every child has answered; Outcome records
 * how often and with what it was called. SyncCallback blocks waitForResult until onSuccess or
 * onFailure has run.
 */
package eu.cysaria.sdk.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CallbacksTest {

	/**
	 * Keeps the joined outcome.
	 */
	static class Outcome implements AsyncCallback<List<Object>> {
		/**
		 * Counts both methods, so a test can check the barrier reports exactly once.
		 */
		int calls;
		List<Object> results;
		String message;

		public void onFailure(Throwable t, String errMsg) {
			calls++;
			message = errMsg;
		}

		public void onSuccess(List<Object> result) {
			calls++;
			results = result;
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	public void barrierJoinsResultsInCreationOrderOnceAllAreDone() {
		BarrierCallback barrier = new BarrierCallback();
		AsyncCallback<Object> first = barrier.create();
		AsyncCallback<Object> second = barrier.create();
		Outcome outcome = new Outcome();
		// The second child answers first and commit comes while the first is pending, so nothing
		// may be reported yet.
		second.onSuccess("b");
		barrier.commit(outcome);
		assertEquals(0, outcome.calls);

		// Results follow create order, not answer order: "a" then "b".
		first.onSuccess("a");
		assertEquals(Arrays.asList("a", "b"), outcome.results);
		assertEquals(1, outcome.calls);
		// Once the barrier has reported, create throws IllegalStateException.
		try {
			barrier.create();
			fail();
		} catch (IllegalStateException expected) {
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	public void barrierReportsTheFirstFailureAndAnEmptyBarrierSucceedsAtOnce() {
		BarrierCallback barrier = new BarrierCallback();
		barrier.create().onSuccess("a");
		// With two failures, the message of the first one answered is reported and onSuccess never
		// runs, so results stays null.
		barrier.create().onFailure(new IOException(), "second");
		barrier.create().onFailure(new IOException(), "third");
		Outcome outcome = new Outcome();
		barrier.commit(outcome);
		assertEquals("second", outcome.message);
		assertNull(outcome.results);

		Outcome empty = new Outcome();
		// Committing a barrier without children reports success at once with an empty list.
		new BarrierCallback().commit(empty);
		assertEquals(0, empty.results.size());
	}

	@Test
	public void syncCallbackBlocksUntilAnotherThreadAnswers() throws Exception {
		final SyncCallback<String> callback = new SyncCallback<String>();
		// The other thread answers, and waitForResult returns only once it has.
		new Thread(() -> callback.onSuccess("done")).start();
		assertEquals("done", callback.waitForResult());

		SyncCallback<String> failed = new SyncCallback<String>();
		IllegalStateException cause = new IllegalStateException("bad");
		// An unchecked cause is rethrown as the very same object.
		failed.onFailure(cause, "message");
		try {
			failed.waitForResult();
			fail();
		} catch (IllegalStateException e) {
			assertSame(cause, e);
		}
		SyncCallback<String> checked = new SyncCallback<String>();
		// A checked cause comes out as a RuntimeException carrying the failure's message.
		checked.onFailure(new IOException(), "message");
		try {
			checked.waitForResult();
			fail();
		} catch (RuntimeException e) {
			assertEquals("message", e.getMessage());
		}
	}
}
