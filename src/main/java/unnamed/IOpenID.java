/*
 * Declares a Binder interface whose client-side Proxy packs three strings into a Parcel, sends
 * transaction code 1 to the remote binder and reads back one string. Stub.asInterface decides
 * whether a caller gets a local implementation directly or a Proxy wrapping the binder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOpenID extends IInterface {

    /**
     * 实现{@link IOpenID}的存根类
     */
    abstract class Stub extends Binder implements IOpenID {
        public static IOpenID asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }

            // A same-process binder registered under this descriptor is returned as is, so no
            // Parcel round trip is made.
            IInterface iInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
            if ((iInterface != null) && (iInterface instanceof IOpenID)) {
                return (IOpenID) iInterface;
            }

            // 当都不是以上两种情况时，我们要返回的是一个代理对象
            return new Proxy(iBinder);
        }

        /**
         * 实现{@link IOpenID}的代理类
         */
        public static class Proxy implements IOpenID {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getIds(String pkgName, String appId, String packageSignature) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token and the three strings are written in a fixed order that the
                    // receiving side has to read back in the same order.
                    data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    data.writeString(pkgName);
                    data.writeString(appId);
                    data.writeString(packageSignature);
                    remote.transact(1, data, reply, 0);
                    // Rethrows any exception the remote side wrote, before the result string is
                    // read.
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
