package unnamed

import android.app.Activity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.RewardVideoParam

/** Starts the ads that screens show: a full-screen ad at a position, or a reward video. */
object RewardVideoLauncher {
    /** A full-screen ad of the position adType: onSuccess once closed, onFail with the code when none can show. */
    @JvmStatic
    @JvmOverloads
    fun launch(activity: Activity, adType: Int, onSuccess: (() -> Unit)? = null, onFail: ((Int) -> Unit)? = null) {
        BestInterFullRewardAdPresenter.getInstance(activity).showInterFullAd(activity, adType,
            object : BestInterFullRewardAdPresenter.AdListener {
                // Any close counts as success; code and fc are ignored here.
                override fun onAdClose(code: Int, fc: String?) { onSuccess?.invoke() }
                // Only the code reaches onFail; errMsg is dropped.
                override fun onAdError(code: Int, errMsg: String?) { onFail?.invoke(code) }
            })
    }

    /** A video of the ad type, with nothing waiting for its end. */
    @JvmStatic
    fun launchSimple(activity: Activity?, adType: Int) {
        // A null activity shows no ad.
        activity?.let { launch(it, adType) }
    }

    /** A reward video for the param's type and position; its reward is posted by RewardVideoHelper. */
    @JvmStatic
    fun launch(activity: Activity, param: RewardVideoParam) {
        // Task info is set on the helper before the ad is shown, so it is there when the reward is
        // posted.
        val helper = RewardVideoHelper(activity, param.type)
        helper.setTaskInfo(param.position, param.taskId, param.did)
        BestInterFullRewardAdPresenter.getInstance(activity).showAd(activity, helper.getModuleName(), RewardAdCallback(helper))
    }

    /** An interstitial for the named position; the listener hears its close (with the ad's fc). */
    fun showInterFullAd(activity: Activity, position: String, listener: BestInterFullRewardAdPresenter.AdListener) =
        BestInterFullRewardAdPresenter.getInstance(activity).showInterFullAd(activity, position.hashCode(), listener)

    /** A banner at the bottom of a dialog, in the container. */
    fun showBanner(activity: Activity, container: android.widget.FrameLayout, params: AdConfigParams) {
        // The manager from getInstance is reused, so the position is set before every showBanner
        // call.
        com.garrilix.ad.msdk.presenter.BannerAdManager.getInstance(activity).run {
            setAdParams(true, params.position, "")
            showBanner(activity, container)
        }
    }
}

/** Where an ad shows, for its reports. */
data class AdConfigParams(val position: String)
