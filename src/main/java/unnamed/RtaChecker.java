/*
 * Sends one rtaIsTarget request per check call and passes its outcome to the callback given at
 * construction, after storing the target flag in AdSwitchConfig.
 */
package unnamed;

import com.garrilix.common.bean.RtaIsTargetBean;

/**
 * Asks the server whether the user is an RTA target and keeps the answer in the config.
 */
public class RtaChecker {
    private final RtaCallback callback;

    public RtaChecker(RtaCallback callback) {
        this.callback = callback;
    }

    public void check() {
        new ResponseCallback().rtaIsTarget(new ResponseCallback.Callback<RtaIsTargetBean>() {
            @Override
            public void onFailure(boolean serverError, int errCode, String errMsg) {
                // String.valueOf turns a null errMsg into the text "null", keeping the @NonNull
                // promise of onRtaError.
                callback.onRtaError(String.valueOf(errMsg));
            }

            @Override
            public void onSuccess(RtaIsTargetBean result, int errCode, String errMsg) {
                // The shared config flag changes only when data arrived; a success with null data
                // leaves the earlier value in place yet still reports success.
                if (result != null) {
                    AdSwitchConfig.config.setIs_rta_target(result.isIs_target());
                }
                callback.onRtaSuccess(result);
            }
        });
    }
}
