package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public final class DeviceIdHelper {
    public static Provider<String> cdidProvider = new Provider<String>() {
        @Override
        public String provide(Object... objects) {
            // objects[0] must be a SharedPreferences. The id is generated once, then read back
            // from the "cdid" key.
            SharedPreferences sp = (SharedPreferences) objects[0];
            String cdid = sp.getString("cdid", "");
            // Both a missing and an empty stored value trigger a new random UUID.
            if (TextUtils.isEmpty(cdid)) {
                cdid = UUID.randomUUID().toString();
                PrefsUtils.putString(sp, "cdid", cdid);
            }
            return cdid;
        }
    };
}
