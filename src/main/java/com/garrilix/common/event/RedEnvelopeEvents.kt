package com.garrilix.common.event

// Posted on EventBus by the red-envelope page's checks.

object EventConstants {
    /** The ad position of the video that opens a red envelope. */
    const val REWARD_POSITION = 1012

    /** The WeChat authorisation asked by the red-envelope page. */
    const val WECHAT_BIND_ACTION = 2001
}

/** The captcha's token was accepted by the server, or not. */
class YiDunVerifyEvent(val isSuccess: Boolean)

/** The one-tap phone check passed, or failed with the server's code and message. */
class YiDunPhoneVerifyEvent(val isSuccess: Boolean, val code: Int, val message: String?)
