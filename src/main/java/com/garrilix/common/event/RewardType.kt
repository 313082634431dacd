package com.garrilix.common.event

/** The ad positions of the reward videos that pay red packets and ingots. */
object RewardType {
    /**
     * Aliases of RedPacketEvent's positions. A value changed there changes here, and the two must
     * not be edited apart.
     */
    const val TYPE_DP = RedPacketEvent.POSITION_DAILY_TASK_RED_PACKET
    const val TYPE_YUANBAO = RedPacketEvent.POSITION_DAILY_TASK_INGOT
    const val NEW_USER_RED = RedPacketEvent.POSITION_NEW_USER_RED_PACKET
    const val DOUBLE_CIRCLE_RED = RedPacketEvent.POSITION_HOME_CIRCLE_RED_PACKET
    const val DOUBLE_YB = RedPacketEvent.POSITION_HOME_INGOT_RED_PACKET
    /** The videos a withdrawal tier needs watched first. */
    const val WITHDRAW_COUNT = RedPacketEvent.POSITION_RED_PACKET_WITHDRAW_DIALOG
}
