package unnamed;

import android.content.Context;

public class OaidIdSupplier implements IdSupplier {
    public boolean initialized = false;

    @Override
    public String getOaid(Context context) {
        if (context == null) {
            return null;
        }
        // Initialization happens once per instance, on the first call with a non-null context,
        // before support is queried.
        if (!initialized) {
            OaidNative.init(context);
            initialized = true;
        }
        boolean isOaidSupported = OaidNative.isSupported();
        Logger.log("getOAID", "isSupported", isOaidSupported);
        if (!isOaidSupported) {
            return null;
        }
        return OaidNative.getOaid(context);
    }
}
