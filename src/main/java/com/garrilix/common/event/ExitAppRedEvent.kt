package com.garrilix.common.event

/** Posted on EventBus: the user claims the exit red packet. */
class ExitAppRedEvent
