package com.brivalio.v.show;

/**
 * Variable ids of the show module's bindings.
 */
public class BR {
    public static final int _all = 0;
    public static final int click = 2;
    public static final int fragment = 16;
    public static final int viewModel = 17;
}
