/*
 * Two outcomes of one check: onRtaSuccess may receive null data, while onRtaError always receives
 * a message.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.common.bean.RtaIsTargetBean;

/**
 * Result of RtaChecker's check.
 */
public interface RtaCallback {
    void onRtaSuccess(@Nullable RtaIsTargetBean result);

    void onRtaError(@NonNull String msg);
}
