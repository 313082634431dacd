package unnamed

/** Posted on EventBus when the content SDK has started (or failed to). */
class DPInitEvent(val isSuccess: Boolean)
