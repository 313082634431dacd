package unnamed

import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.event.AdCloseEvent
import org.greenrobot.eventbus.EventBus

/**
 * Bridges reward ad events to the helper and the event bus.
 */
open class RewardAdCallback constructor(
    private var helper: RewardVideoHelper
) : BestInterFullRewardAdPresenter.RewardAdListener {

    override fun onAdShow(code: Int) {
        super.onAdShow(code)
    }

    override fun onAdClose(code: Int) {
        super.onAdClose(code)
        // Every close posts AdCloseEvent, after the parent handling.
        EventBus.getDefault().post(AdCloseEvent())
        helper.onAdClose()
    }

    override fun onRewardVerify(code: Int, ecpm: String?) {
        super.onRewardVerify(code, ecpm)
        // The reward handling runs with the stored type, position and task id, passing the ecpm on.
        helper.handleCallback(helper.getType(), helper.getPosition(), helper.getTaskId(), ecpm)
    }

}
