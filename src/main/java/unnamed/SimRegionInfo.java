package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SimRegionInfo extends InfoLoader {
    public final Context context;
    public volatile static String simRegion;

    public SimRegionInfo(Context context) {
        super(true, false);
        this.context = context;
    }

    @Override
    public boolean fillJson(JSONObject json) throws JSONException {
        // The value is cached in a static field shared by all instances. A null country becomes
        // "", so later calls skip the lookup.
        if (simRegion == null) {
            TelephonyManager telephony = (TelephonyManager)context.getSystemService(Context
                    .TELEPHONY_SERVICE);
            simRegion = telephony.getSimCountryIso();
            if (simRegion == null) {
                simRegion = "";
            }
        }
        // Always reports success, even when the stored region is empty.
        JsonUtils.putString(json, "sim_region", simRegion);
        return true;
    }
}
