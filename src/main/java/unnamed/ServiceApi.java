package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The interface that the editions of the service (this app and its sister apps) offer one another
 * through QuatavoService: a binder interface in the form aidl generates, with the local stub and
 * the proxy used across processes.
 */
public interface ServiceApi extends IInterface {
    String DESCRIPTOR = "com.quatavo.service.edition.ServiceApi";

    /** The version name of the app that serves the binder. */
    String getVersion() throws RemoteException;

    abstract class ServiceStub extends Binder implements ServiceApi {
        public static final int TRANSACTION_getVersion = IBinder.FIRST_CALL_TRANSACTION;

        public ServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The binder as a ServiceApi: the stub itself in the same process, a proxy otherwise. */
        public static ServiceApi asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ServiceApi) {
                return (ServiceApi) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_getVersion) {
                data.enforceInterface(DESCRIPTOR);
                String result = getVersion();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static final class Proxy implements ServiceApi {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getVersion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getVersion, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
