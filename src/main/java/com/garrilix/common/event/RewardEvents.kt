package com.garrilix.common.event

// Posted on EventBus by RewardVideoHelper once a reward video was watched, one kind per reward type.

/** A reward video of type 16000 or 19000: its ad position, the type and the ad's ecpm in yuan. */
class DpRewardEvent(val position: Int, val type: Int, val adEcpm: String)

/** A game's reward: TYPE_COIN or the reward type, and the ad position. */
class GameRewardEvent(val type: Int, val position: Int) {
    companion object {
        /**
         * Sent in place of a reward type to mark a coin reward. It must not collide with any
         * reward type a game uses.
         */
        const val TYPE_COIN = 4000
    }
}

class SignInRewardEvent(val position: Int)

/** The reward dialog's video: doubled (true) or not. */
class RewardDialogEvent(val isDouble: Boolean)

class QuitAppRewardEvent

/** A reward ad was closed. */
class AdCloseEvent

/** The splash ad over the main screen was closed. */
class SplashCloseEvent

/** A full-screen reward ad of the reward type closed: type 2 when its reward was earned, 1 when not. */
class FullRewardEvent(val rewardType: Int, val type: Int, val ecpm: String)

/** The captcha over the ad of adType is showing, or gone. */
class YdVerifyEvent(@JvmField val adType: Int, @JvmField val showing: Boolean)

/** The feed's first popup step: the sign-in popup may show. */
class SignPopEvent(val show: Boolean)
