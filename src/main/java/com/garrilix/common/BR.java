package com.garrilix.common;

/**
 * Variable ids of the common module's bindings.
 */
public class BR {
    /**
     * Id 0 is reserved, and notifying it refreshes every bound variable at once.
     */
    public static final int _all = 0;
    public static final int errorText = 19;
    public static final int isTransparent = 6;
    public static final int proxy = 18;
    public static final int viewModel = 17;
}
