package com.garrilix.common.event

/** Posted on EventBus: leave the app (isExitAll), or remind the user to sign in first. */
class ExitAppEvent(val isExitAll: Boolean)
