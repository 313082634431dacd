package com.garrilix.common.network;

/** Where a load stands. */
public enum Status {
    /**
     * Resource pairs LOADING with nothing, SUCCESS with data, and ERROR with a message.
     */
    LOADING, SUCCESS, ERROR
}
