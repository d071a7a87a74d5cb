/*
 * obtainParcel writes the descriptor first so the remote side can check the interface. transact
 * then sends the parcel and takes ownership of it.
 */
package binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

// Client side of a binder interface: parcels carry the interface token, replies are checked.
public class BinderProxy {
    public final IBinder remote;
    public final String descriptor;

    public BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    // Sends data (then recycled) and returns the reply for the caller to read and recycle.
    public Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 make this a two-way call that blocks until the remote side replies.
            remote.transact(code, data, reply, 0);
            // readException rethrows, as a RuntimeException subclass, an exception the remote side
            // wrote into the reply.
            reply.readException();
            return reply;
        } catch (RuntimeException ex) {
            // On this path the reply never reaches the caller, so it is recycled here before
            // rethrowing.
            reply.recycle();
            throw ex;
        } finally {
            // data is recycled on every path, so callers must not use it after transact.
            data.recycle();
        }
    }
}
