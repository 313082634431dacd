package com.garrilix.common.event

// Posted on EventBus by the phone and video steps that a sign-in cash-out waits for.

/** The SMS page bound the phone (isSuccess) for the flow named by position. */
class BindPhoneResultEvent(val isSuccess: Boolean, private val position: String) {
    /**
     * Returns the position string given at construction.
     */
    fun name() = position
}

/** The SMS page was left without binding. */
class SmsPageCloseEvent(private val close: Boolean) {
    fun isClose() = close
}

/** A video of the sign-in flow was watched: the flow (a WatchVideoType) goes on. */
class WatchVideoResultEvent(val msg: String, private val type: Int) {
    /**
     * Compared against WatchVideoType, e.g. 1101 for the new user's sign-in.
     */
    fun type() = type
}

/** The sign-in flows' videos. */
object WatchVideoType {
    const val SIGN_IN_NEWER = 1101
    const val SIGN_IN_BALANCE = 1102
}

/** The flows that bind WeChat for a withdrawal. */
enum class BindWxPosition {
    NINE_LOTTERY
}
