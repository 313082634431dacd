package com.garrilix.common.event

/** Posted on EventBus when a red packet's reward video was watched: where it was and for which ad. */
class RedPacketEvent(val isShow: Boolean, val source: String, val position: Int, val did: String) {
    companion object {
        // Ad positions of the red packets; the ones only one screen uses are written there as numbers.
        const val POSITION_DAILY_TASK_RED_PACKET = 1081
        /**
         * AdTaskType.NEW_USER_CASH and RewardType.NEW_USER_RED alias this, so changing it moves
         * all three.
         */
        const val POSITION_NEW_USER_RED_PACKET = 1082
        const val POSITION_HOME_CIRCLE_RED_PACKET = 1083
        const val POSITION_HOME_INGOT_RED_PACKET = 1084
        const val POSITION_DAILY_TASK_INGOT = 1085
        const val POSITION_RED_PACKET_WITHDRAW_DIALOG = 1086
        const val POSITION_INGOT_WITHDRAW_DIALOG = 1093
        const val POSITION_NEW_USER_WITHDRAW_TASK = 1094
        const val POSITION_LUCKY_SCREEN = 1095
    }
}
