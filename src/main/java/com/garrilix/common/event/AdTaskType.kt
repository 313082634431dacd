package com.garrilix.common.event

/** Ad positions that several screens share. */
object AdTaskType {
    /** The interstitial before the new user's cash red packet. */
    const val NEW_USER_CASH = RedPacketEvent.POSITION_NEW_USER_RED_PACKET
}
