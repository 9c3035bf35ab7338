/*
 * Defines the Binder interface, with its Stub and Proxy, for querying and managing recognition
 * configurations in a service. A client calls a Proxy method, which writes the interface token and
 * the arguments into a Parcel and calls transact with a method code. In the service process, the
 * Stub's onTransact checks the token, reads the arguments in the same order and calls the real
 * implementation. It then writes a no-exception header and the result back. A nullable parcelable
 * travels behind an int marker of 1 or 0, and both sides must use the same codes and the same
 * field order.
 */
package mobi.ixrora.recognition.platform.android.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

/**
 * This is the interface that is exposed to clients for interfacing
 * with the recognition service.
 *
 */
public interface IRecognitionService extends IInterface {

	/**
	 * Service implementations extend this class and supply the six interface methods. The
	 * constructor registers this object under the descriptor so that asInterface can find it
	 * locally.
	 */
	public static abstract class Stub extends Binder implements IRecognitionService {

		private static final String DESCRIPTOR = "mobi.ixrora.recognition.platform.android.common.IRecognitionService";

		/**
		 * Codes are offsets from the first user transaction code, and the Proxy and onTransact
		 * share these constants, so both sides must agree on every value.
		 */
		static final int TRANSACTION_isStarted = IBinder.FIRST_CALL_TRANSACTION + 0;

		static final int TRANSACTION_addConfiguration = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_removeConfiguration = IBinder.FIRST_CALL_TRANSACTION + 2;
		static final int TRANSACTION_hasConfiguration = IBinder.FIRST_CALL_TRANSACTION + 3;
		static final int TRANSACTION_getConfigurations = IBinder.FIRST_CALL_TRANSACTION + 4;
		static final int TRANSACTION_getConfiguration = IBinder.FIRST_CALL_TRANSACTION + 5;

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * When the binder lives in the caller's process, queryLocalInterface returns the Stub
		 * itself, and calls go straight to it with no marshalling. Otherwise a Proxy wraps the
		 * remote binder. A null binder gives null.
		 */
		public static IRecognitionService asInterface(IBinder obj) {
			if (obj == null)
				return null;
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if ((iin != null) && (iin instanceof IRecognitionService)) {
				return (IRecognitionService) iin;
			} else {
				return new Proxy(obj);
			}
		}

		public IBinder asBinder() {
			return this;
		}

		/**
		 * Returns true for each code handled here; any other code falls through to Binder's own
		 * handling.
		 */
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			final String descriptor = DESCRIPTOR;
			switch (code) {
				case TRANSACTION_isStarted: {
					data.enforceInterface(descriptor);
					boolean _result = isStarted();
					reply.writeNoException();
					reply.writeInt(_result ? 1 : 0);
					return true;
				}
				case TRANSACTION_addConfiguration: {
					data.enforceInterface(descriptor);
					ParcelableConfiguration _arg0;
					// A 0 marker means the client passed null, so the implementation receives a
					// null configuration.
					if ((0 != data.readInt())) {
						_arg0 = ParcelableConfiguration.CREATOR.createFromParcel(data);
					} else {
						_arg0 = null;
					}
					String _result = addConfiguration(_arg0);
					reply.writeNoException();
					reply.writeString(_result);
					return true;
				}
				case TRANSACTION_removeConfiguration: {
					data.enforceInterface(descriptor);
					String _arg0;
					_arg0 = data.readString();
					boolean _result = removeConfiguration(_arg0);
					reply.writeNoException();
					reply.writeInt(_result ? 1 : 0);
					return true;
				}
				case TRANSACTION_hasConfiguration: {
					data.enforceInterface(descriptor);
					String _arg0;
					_arg0 = data.readString();
					boolean _result = hasConfiguration(_arg0);
					reply.writeNoException();
					reply.writeInt(_result ? 1 : 0);
					return true;
				}
				case TRANSACTION_getConfigurations: {
					data.enforceInterface(descriptor);
					List<String> _result = getConfigurations();
					reply.writeNoException();
					reply.writeStringList(_result);
					return true;
				}
				case TRANSACTION_getConfiguration: {
					data.enforceInterface(descriptor);
					ParcelableConfiguration _result = getConfiguration();
					reply.writeNoException();
					// The 1/0 marker lets the Proxy tell a null result apart from a real
					// configuration.
					if ((_result != null)) {
						reply.writeInt(1);
						_result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					} else {
						reply.writeInt(0);
					}
					return true;
				}
				// Answers which interface this binder serves; no token check is done for this
				// code.
				case IBinder.INTERFACE_TRANSACTION: {
					reply.writeString(descriptor);
					return true;
				}
				default: {
					return super.onTransact(code, data, reply, flags);
				}
			}
		}

		private static class Proxy implements IRecognitionService {

			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}
			
			/**
			 * Every Proxy method follows the same steps: write the token, write the arguments,
			 * transact, then call readException, which rethrows an exception reported by the
			 * remote side. It then reads the result and recycles both parcels in finally, even if
			 * transact throws.
			 */
			public boolean isStarted() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_isStarted, _data, _reply, 0);
					_reply.readException();
					_result = (0 != _reply.readInt());
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			public String addConfiguration(ParcelableConfiguration configuration) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((configuration != null)) {
						_data.writeInt(1);
						configuration.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					mRemote.transact(Stub.TRANSACTION_addConfiguration, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			public boolean removeConfiguration(String name) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(name);
					mRemote.transact(Stub.TRANSACTION_removeConfiguration, _data, _reply, 0);
					_reply.readException();
					_result = (0 != _reply.readInt());
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			public boolean hasConfiguration(String name) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(name);
					mRemote.transact(Stub.TRANSACTION_hasConfiguration, _data, _reply, 0);
					_reply.readException();
					_result = (0 != _reply.readInt());
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			public List<String> getConfigurations() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				List<String> _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_getConfigurations, _data, _reply, 0);
					_reply.readException();
					_result = _reply.createStringArrayList();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			/**
			 * Reads the marker first; a 0 yields null without reading anything further from the
			 * reply.
			 */
			public ParcelableConfiguration getConfiguration() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				ParcelableConfiguration _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_getConfiguration, _data, _reply, 0);
					_reply.readException();
					if ((0 != _reply.readInt())) {
						_result = ParcelableConfiguration.CREATOR.createFromParcel(_reply);
					} else {
						_result = null;
					}
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
		}
	}

	public boolean isStarted() throws RemoteException;

	public String addConfiguration(ParcelableConfiguration configuration) throws RemoteException;
	
	public boolean removeConfiguration(String name) throws RemoteException;
	
	public boolean hasConfiguration(String name) throws RemoteException;
	
	public List<String> getConfigurations() throws RemoteException;
	
	public ParcelableConfiguration getConfiguration() throws RemoteException;
}
