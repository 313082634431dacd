package com.garrilix.common.network

/** Asked to load again after a failed load. */
interface RetryListener {
    /**
     * The implementer starts the load again; nothing here limits how often.
     */
    fun retry()
}
