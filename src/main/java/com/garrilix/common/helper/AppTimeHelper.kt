package com.garrilix.common.helper

/** The app's clock. */
object AppTimeHelper {
    /**
     * Wall-clock time in milliseconds. It jumps when the device clock is changed.
     */
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
