/*
 * Holds one load's outcome: a Status, data that only success sets, and a message that only error
 * sets. Instances come only from the three factories and never change afterwards.
 */
package com.garrilix.common.network;

/**
 * A load's state with its data once it succeeded, or its error message once it failed.
 */
public class Resource<T> {
    private final Status status;
    private final T data;
    private final String message;

    private Resource(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> loading() {
        return new Resource<>(Status.LOADING, null, null);
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    public static <T> Resource<T> error(String message) {
        return new Resource<>(Status.ERROR, null, message);
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Null for loading and error, and also for success(null), so check getStatus first.
     */
    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
