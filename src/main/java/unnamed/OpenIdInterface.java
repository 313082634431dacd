/*
 * Binder interface for the service descriptor "com.heytap.openid.IOpenID": Stub.asInterface turns
 * an IBinder into this interface, either as the local implementation or wrapped in a Proxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface OpenIdInterface extends IInterface {


    abstract class Stub extends Binder implements OpenIdInterface {
        private static final String DESCRIPTOR = "com.heytap.openid.IOpenID";

        /**
         * Cast an IBinder object into an com.heytap.openid.IOpenID interface,
         * generating a proxy if needed.
         */
        public static OpenIdInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            // A binder from the same process returns its registered implementation here; a remote
            // binder returns null and is wrapped in a Proxy below.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null)) && ((iin instanceof OpenIdInterface))) {
                return (OpenIdInterface) iin;
            }
            return new Stub.Proxy(obj);
        }

        public static class Proxy implements OpenIdInterface {
            /**
             * asBinder hands back this binder, so callers can reach the underlying remote object.
             */
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

        }
    }

}
