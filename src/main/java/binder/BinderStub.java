package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of a callback binder: checks the caller's interface token and hands the
 * transaction code and its data to onTransact(Parcel, int).
 */
public abstract class BinderStub extends Binder implements IInterface {

    private final String descriptor;

    /** The int is the interface version that the callers name; nothing here reads it. */
    public BinderStub(final String descriptor, final int version) {
        this.descriptor = descriptor;
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(descriptor);
        return onTransact(data, code);
    }

    /** Returns false for a code it does not handle. */
    public abstract boolean onTransact(Parcel data, int code);
}
