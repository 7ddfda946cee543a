/*
 * Fetches the device's advertising ID and limit-ad-tracking flag from Google Play services.
 * getAdvertisingIdInfo first checks that the Play Store package is installed, then binds to the
 * identifier service through a BinderConnection and blocks until the binder arrives. It then
 * issues two raw Binder transactions through AdvertisingIdService and wraps the results in an
 * AdInfo. The binding is released in a finally block, whether or not the transactions succeed.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

public final class AdvertisingIdClient2 {

	/**
	 * Must run off the main thread: waitForBinder blocks until onServiceConnected delivers the
	 * binder, and service-connection callbacks are dispatched on the main thread, so calling this
	 * from there would deadlock.
	 */
	public static AdInfo getAdvertisingIdInfo(Context context) throws Exception {
		if(Looper.myLooper() == Looper.getMainLooper()) {
			throw new IllegalStateException("Cannot be called from the main thread");
		} else {
			PackageManager packageManager = context.getPackageManager();
			// Throws if the Play Store is not installed
			packageManager.getPackageInfo("com.android.vending", 0);

			BinderConnection connection = new BinderConnection();
			Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
			intent.setPackage("com.google.android.gms");
			// Flag 1 is Context.BIND_AUTO_CREATE. The application context is used here and again
			// for unbindService, so both calls go through the same context.
			boolean connected = context.getApplicationContext().bindService(intent, connection, 1);

			if(!connected) {
				throw new IOException("Google Play connection failed");
			} else {
				AdInfo info;
				try {
					// Blocks until the connection callback puts the binder in the queue; an
					// interrupt surfaces as InterruptedException, and the finally block still
					// unbinds.
					AdvertisingIdService service = new AdvertisingIdService(connection.waitForBinder());
					info = new AdInfo(service.getId(), service.isLimitAdTrackingEnabled(true));
				} finally {
					// Runs even when a transaction throws RemoteException, so the service binding
					// is never left open after this method exits.
					context.getApplicationContext().unbindService(connection);
				}

				return info;
			}
		}
	}

	/**
	 * Passes the binder from the callback thread to the waiting caller through a queue that holds
	 * at most one entry.
	 */
	public static final class BinderConnection implements ServiceConnection {
		public final LinkedBlockingQueue<IBinder> binderQueue;
		public boolean bound;

		public BinderConnection() {
			this.bound = false;
			// With capacity 1, a second onServiceConnected call waits in put while the earlier
			// binder has not been taken.
			this.binderQueue = new LinkedBlockingQueue<>(1);
		}

		public final void onServiceConnected(ComponentName name, IBinder binder) {
			try {
				this.binderQueue.put(binder);
			} catch(InterruptedException e) {
			}
		}

		public final void onServiceDisconnected(ComponentName name) {
		}

		/**
		 * Single use: the first call marks the connection as consumed, and any later call throws
		 * IllegalStateException instead of waiting on an empty queue.
		 */
		public final IBinder waitForBinder() throws InterruptedException {
			if(this.bound) {
				throw new IllegalStateException();
			} else {
				this.bound = true;
				return this.binderQueue.take();
			}
		}
	}

	public static final class AdvertisingIdService implements IInterface {
		public IBinder remote;

		public AdvertisingIdService(IBinder binder) {
			this.remote = binder;
		}

		public final IBinder asBinder() {
			return this.remote;
		}

		/**
		 * Transaction code 1 sends only the interface token. readException rethrows any exception
		 * the service wrote into the reply before the string is read.
		 */
		public final String getId() throws RemoteException {
			Parcel request = Parcel.obtain();
			Parcel reply = Parcel.obtain();

			String e;
			try {
				request.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
				this.remote.transact(1, request, reply, 0);
				reply.readException();
				e = reply.readString();
			} finally {
				reply.recycle();
				request.recycle();
			}

			return e;
		}

		/**
		 * Transaction code 2 sends the interface token followed by the flag as an int (1 or 0). A
		 * non-zero reply int maps to true.
		 */
		public final boolean isLimitAdTrackingEnabled(boolean preference) throws RemoteException {
			Parcel request = Parcel.obtain();
			Parcel reply = Parcel.obtain();

			boolean e;
			try {
				request.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
				request.writeInt(preference ? 1 : 0);
				this.remote.transact(2, request, reply, 0);
				reply.readException();
				e = 0 != reply.readInt();
			} finally {
				reply.recycle();
				request.recycle();
			}

			return e;
		}
	}

	/**
	 * Immutable result holding the ID string and the tracking flag exactly as the service returned
	 * them.
	 */
	public static final class AdInfo {
		public final String advertisingId;
		public final boolean limitAdTracking;

		public AdInfo(String advertisingId, boolean limitAdTracking) {
			this.advertisingId = advertisingId;
			this.limitAdTracking = limitAdTracking;
		}

		public String getAdvertisingId() {
			return advertisingId;
		}
	}
}
