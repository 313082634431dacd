package com.garrilix.common.event

/** Posted on EventBus: the sign-in reminders were added to the calendar (true) or removed (false). */
class ReminderEvent(val isSuccess: Boolean)
