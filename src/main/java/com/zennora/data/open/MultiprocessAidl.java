/*
 * Defines a Binder protocol by hand, with three transactions: two that report an event (with or
 * without an end time) and one that returns a string value. On the caller's side, Proxy writes the
 * interface token and the arguments into a Parcel, sends it under a fixed transaction code and
 * reads back the exception status and any result. On the service's side,
 * MultiprocessStub.onTransact checks the token, reads the arguments in the same order and calls
 * the subclass's implementation. Both sides must agree on the descriptor, on the codes and on the
 * order of every field, or the values are read into the wrong parameters.
 */
package com.zennora.data.open;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of WKDataMultiprocessService: other processes of the app report their events
 * through it to the tracker of the main process. asInterface gives the caller's side.
 */
interface MultiprocessAidl extends IInterface {
    /**
     * The stub checks this token on every call, and queryLocalInterface uses it as a key, so both
     * processes must use the same string.
     */
    String DESCRIPTOR = "com.zennora.data.open.MultiprocessAidl";
    /**
     * User transaction codes start at FIRST_CALL_TRANSACTION. A new method takes the next free
     * offset, here FIRST_CALL_TRANSACTION + 3.
     */
    int TRANSACTION_REPORT_EVENT = IBinder.FIRST_CALL_TRANSACTION;
    int TRANSACTION_REPORT_TIMED_EVENT = IBinder.FIRST_CALL_TRANSACTION + 1;
    int TRANSACTION_GET_SHARED_VALUE = IBinder.FIRST_CALL_TRANSACTION + 2;

    void reportEvent(String id, int version, long duration) throws RemoteException;

    void reportTimedEvent(String id, int version, long timeEnd, long duration) throws RemoteException;

    String getSharedValue() throws RemoteException;

    /**
     * The service's side. A subclass supplies the three methods, and onTransact calls them on a
     * binder thread.
     */
    abstract class MultiprocessStub extends Binder implements MultiprocessAidl {
        MultiprocessStub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in the same
            // process return it.
            attachInterface(this, DESCRIPTOR);
        }

        static MultiprocessAidl asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // In the service's own process this returns the stub itself, so calls run directly
            // without a Parcel. Otherwise a Proxy wraps the remote binder.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof MultiprocessAidl) {
                return (MultiprocessAidl) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers the framework's request for the interface name without checking a
                    // token.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_REPORT_EVENT:
                    // enforceInterface reads the token that the proxy wrote first and throws a
                    // SecurityException if it does not match DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments from left to right, so this reads the string, the
                    // int and then the long, the same order in which Proxy.reportEvent writes
                    // them.
                    reportEvent(data.readString(), data.readInt(), data.readLong());
                    // The status goes in before any result, because the proxy's readException
                    // reads it first.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_REPORT_TIMED_EVENT:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads timeEnd before duration, matching Proxy.reportTimedEvent. Swapping the
                    // two on one side only would swap the values.
                    reportTimedEvent(data.readString(), data.readInt(), data.readLong(), data.readLong());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_GET_SHARED_VALUE:
                    data.enforceInterface(DESCRIPTOR);
                    String value = getSharedValue();
                    reply.writeNoException();
                    // The value follows the status. A null string is carried through and reads
                    // back as null.
                    reply.writeString(value);
                    return true;
                default:
                    // Codes that this switch does not handle go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * The caller's side, used when the binder lives in another process.
     */
    final class Proxy implements MultiprocessAidl {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void reportEvent(String id, int version, long duration) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(id);
                data.writeInt(version);
                data.writeLong(duration);
                // Flags 0 make the call two-way rather than FLAG_ONEWAY, so the caller blocks
                // until the service has finished and replied.
                remote.transact(TRANSACTION_REPORT_EVENT, data, reply, 0);
                // Rethrows, in the caller, an exception that the service side wrote into the
                // reply.
                reply.readException();
            } finally {
                // The finally block returns both parcels to the pool even when transact or
                // readException throws.
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public void reportTimedEvent(String id, int version, long timeEnd, long duration) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(id);
                data.writeInt(version);
                // timeEnd is written before duration, the order in which onTransact reads them.
                data.writeLong(timeEnd);
                data.writeLong(duration);
                remote.transact(TRANSACTION_REPORT_TIMED_EVENT, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public String getSharedValue() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                remote.transact(TRANSACTION_GET_SHARED_VALUE, data, reply, 0);
                reply.readException();
                // The result is read only after the status, in the order the stub wrote them.
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
