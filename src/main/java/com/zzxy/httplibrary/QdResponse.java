package com.zzxy.httplibrary;

/**
 * The envelope of every server answer: a code (1 is success), a message and the data.
 */
public class QdResponse<T> {
    public static final int CODE_SUCCESS = 1;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * Only code 1 is success. A code left at its default of 0 counts as a failure.
     */
    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
