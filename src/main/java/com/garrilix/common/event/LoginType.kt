package com.garrilix.common.event

/** How a WeChat sign-in was asked for. */
enum class LoginType {
    /**
     * The only value, so every request carries this one.
     */
    AUTHORIZATION
}
