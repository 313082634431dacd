package com.garrilix.common.event

/** Posted on EventBus: show (isShow true) the new-user welfare popup. */
class NotifyShowNewerRedEvent(val isShow: Boolean?)
