package unnamed

/** Hears a reward video's outcome: the reward granted, an error, or progress. */
interface RewardView {
    /**
     * Every method has an empty default, so a screen implements only the outcomes it shows.
     */
    fun onReward(gold: Float, type: String) {}
    fun onError(errMsg: String) {}
    fun onProgress(progress: Float, msg: String) {}
    fun onAdClose(error: String?) {}
    fun onEvent(eventName: String) {}
}
