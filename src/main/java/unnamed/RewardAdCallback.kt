package unnamed

import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.event.AdCloseEvent
import org.greenrobot.eventbus.EventBus

/**
 * Bridges reward ad events to the helper and the event bus.
 */
open class RewardAdCallback constructor(
    private var compat: RewardVideoHelper
) : BestInterFullRewardAdPresenter.RewardAdListener {

    override fun onAdShow(code: Int) {
        super.onAdShow(code)
    }

    override fun onAdClose(code: Int) {
        super.onAdClose(code)
        // Every close posts AdCloseEvent, after the parent handling.
        EventBus.getDefault().post(AdCloseEvent())
        compat.onAdClose()
    }

    override fun onRewardVerify(code: Int, ecpm: String?) {
        super.onRewardVerify(code, ecpm)
        // The reward handling runs with the stored type, position and task id, passing the ecpm on.
        compat.handleCallback(compat.getType(), compat.getPosition(), compat.getTaskId(), ecpm)
    }

}
