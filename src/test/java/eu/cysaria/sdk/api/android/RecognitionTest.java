/*
 * Tests the recognition plumbing. RecognitionReceiver maps notification intents to its callbacks,
 * and ParcelableNotification survives a Parcel round trip. IRecognitionService calls pass from a
 * proxy through a Binder to a stub. Recorder and Service each keep what they were called with in a
 * list, which the tests then compare.
 */
package eu.cysaria.sdk.api.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mobi.ixrora.recognition.configuration.RecognitionConfiguration;
import mobi.ixrora.recognition.platform.android.common.IRecognitionService;
import mobi.ixrora.recognition.platform.android.common.ParcelableConfiguration;
import mobi.ixrora.recognition.platform.android.common.ParcelableNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecognitionTest {

	/**
	 * Records each callback as "name:configuration".
	 */
	static class Recorder extends RecognitionReceiver {
		/**
		 * Calls are kept in arrival order, each as "name:configuration", or as "result:" followed
		 * by the intent's action.
		 */
		final List<String> calls = new ArrayList<String>();

		public void onDeny(Context c, String configuration) {
			calls.add("deny:" + configuration);
		}

		public void onStart(Context c, String configuration) {
			calls.add("start:" + configuration);
		}

		public void onRemove(Context c, String configuration) {
			calls.add("remove:" + configuration);
		}

		public void onFail(Context c, String configuration) {
			calls.add("fail:" + configuration);
		}

		public void onResult(Context c, Intent result) {
			calls.add("result:" + result.getAction());
		}
	}

	/**
	 * Builds a receiver intent: the message goes as its ordinal int and the configurations as a
	 * String array.
	 */
	private static Intent notification(RecognitionReceiver.MESSAGE message, String... configurations) {
		return new Intent(RecognitionReceiver.INTENT_ACTION).putExtra(RecognitionReceiver.EXTRA_MESSAGE, message.ordinal())
				.putExtra(RecognitionReceiver.EXTRA_CONFIGURATION, configurations);
	}

	@Test
	public void notificationsReachTheCallbackOfTheirMessageForThisPackagesConfigurations() {
		Context context = RuntimeEnvironment.getApplication();
		// Configurations are named after a package followed by a dot; this prefix marks those of
		// the test's own package.
		String own = context.getPackageName() + ".";
		Recorder receiver = new Recorder();

		receiver.onReceive(context, notification(RecognitionReceiver.MESSAGE.STARTED, own + "walk", "other.app.run", own + "sit"));
		receiver.onReceive(context, notification(RecognitionReceiver.MESSAGE.DENIED, own + "walk"));
		receiver.onReceive(context, notification(RecognitionReceiver.MESSAGE.FAILED, own + "walk"));
		receiver.onReceive(context, new Intent(RecognitionReceiver.INTENT_ACTION).putExtra(RecognitionReceiver.EXTRA_MESSAGE, 99)
				.putExtra(RecognitionReceiver.EXTRA_CONFIGURATION, new String[] { own + "walk" }));
		receiver.onReceive(context, new Intent("cysaria.launcher"));

		// Only own configurations produce calls, with the prefix stripped, so "other.app.run" is
		// skipped and STARTED gives walk, then sit. The unknown message 99 gives no call, and an
		// intent with another action goes to onResult.
		assertEquals(Arrays.asList("start:walk", "start:sit", "deny:walk", "fail:walk", "result:cysaria.launcher"), receiver.calls);
	}

	@Test
	public void notificationsSurviveAParcel() {
		ParcelableNotification notification = new ParcelableNotification(1234L, ParcelableNotification.ACTION_CONFIGURATION_STOPPED, Arrays.asList("a", "b"));
		Parcel parcel = Parcel.obtain();
		notification.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		ParcelableNotification read = ParcelableNotification.CREATOR.createFromParcel(parcel);

		assertEquals(1234L, read.getTime());
		assertEquals(ParcelableNotification.ACTION_CONFIGURATION_STOPPED, read.getAction());
		assertEquals(Arrays.asList("a", "b"), read.getConfigurations());
	}

	/**
	 * The recognition service's side, as it implements the Stub.
	 */
	static class Service extends IRecognitionService.Stub {
		/**
		 * Holds names in the order they were added; getConfigurations returns this list itself.
		 */
		final List<String> names = new ArrayList<String>();

		public boolean isStarted() {
			return true;
		}

		public String addConfiguration(ParcelableConfiguration configuration) {
			names.add(configuration.getConfiguration().getName());
			// The returned id is "id-" plus the name, so the proxy test can check that the string
			// crossed back.
			return "id-" + configuration.getConfiguration().getName();
		}

		public boolean removeConfiguration(String name) {
			return names.remove(name);
		}

		public boolean hasConfiguration(String name) {
			return names.contains(name);
		}

		public List<String> getConfigurations() {
			return names;
		}

		public ParcelableConfiguration getConfiguration() {
			// Returns null while the list is empty, otherwise a new configuration named after the
			// first name.
			return names.isEmpty() ? null : new ParcelableConfiguration(new RecognitionConfiguration(names.get(0)));
		}
	}

	@Test
	public void callsThroughTheProxyReachTheStub() throws RemoteException {
		final Service service = new Service();
		// asInterface on the stub itself finds its local interface and returns the same object,
		// with no proxy.
		assertSame(service, IRecognitionService.Stub.asInterface(service));
		// A plain Binder that forwards each transaction to the stub has no local interface.
		// asInterface therefore returns a proxy, and every call below is marshalled through
		// Parcels in both directions.
		IRecognitionService remote = IRecognitionService.Stub.asInterface(new Binder() {
			@Override
			protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
				return service.transact(code, data, reply, flags);
			}
		});

		assertTrue(remote.isStarted());
		// Before any add, the stub's list is empty, so null comes back through the proxy.
		assertNull(remote.getConfiguration());
		assertEquals("id-walk", remote.addConfiguration(new ParcelableConfiguration(new RecognitionConfiguration("walk"))));
		assertTrue(remote.hasConfiguration("walk"));
		assertEquals(Arrays.asList("walk"), remote.getConfigurations());
		assertEquals("walk", remote.getConfiguration().getConfiguration().getName());
		assertTrue(remote.removeConfiguration("walk"));
		assertFalse(remote.hasConfiguration("walk"));
	}
}
