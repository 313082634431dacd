package com.garrilix.common.model.videoshow;

/**
 * Server data of ApiService; its fields are the ones the screens read.
 */
public class ClockInModel {
    /**
     * Declares no fields, so nothing of the response body is read.
     */
    public static class Result {
    }
}
