package com.garrilix.common.app

import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/** A WeChat account that signed in: its ids and its access token. */
data class LoginEvent(val openId: String, val unionId: String, val token: String)

/**
 * Events that travel between screens of the whole app.
 */
class AppEvents {
    /** "code-type" of a WeChat authorisation (type is a LoginType). */
    val authorizationEvent = EventLiveData<String>()
    val loginEvent = EventLiveData<LoginEvent>()
}

private val events = AppEvents()

fun appEvents(): AppEvents = events
