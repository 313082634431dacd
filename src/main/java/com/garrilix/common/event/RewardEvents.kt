package com.garrilix.common.event

// Posted on EventBus by RewardVideoHelper once a reward video was watched, one kind per reward type.

/** A reward video of type 16000 or 19000: its ad position, the type and the ad's ecpm in yuan. */
class DpRewardEvent(val position: Int, val type: Int, val adEcpm: String)

/** A game's reward: TYPE_COIN or the reward type, and the ad position. */
class GameRewardEvent(val type: Int, val position: Int) {
    companion object {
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
